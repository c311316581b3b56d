package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.utils.ConversationContactCache;

import java.util.ArrayList;

import messages.messenger.messages.R;

/**
 * The conversation list of a main tab: each conversation's contact name (or number), last message
 * and date, newest first, from the app's store. Argument "mode": 0 all, 1 personal, 2 promotions
 * (isPromotion). Loader 1 takes "threadIds" to show only those. The search (PageCallbackInvoker 2)
 * sits in the page's options menu, or above the list when argument "showSearch" asks for it; a
 * long-pressed row offers to delete its conversation.
 */
public class MessagesFragment extends MainTabFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    public MessagesFragmentBinding binding;
    public String searchQuery;
    public final ArrayList<MessageRecord> conversations = new ArrayList<>();
    public EditText searchInput;

    @Override
    public int getIconRes() {
        return R.drawable.ic_tab_messages;
    }

    @Override
    public int getTitleRes() {
        int mode = getArguments() != null ? getArguments().getInt("mode") : 0;
        return mode == 1 ? R.string.main_tab_personal : mode == 2 ? R.string.main_tab_promotions : R.string.main_tab_messages;
    }

    // The rows this list reads: one per conversation, its last message
    public Uri getUri() {
        return Provider.THREADS_URI;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messages, container, false);
        binding = new MessagesFragmentBinding(view);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new ConversationAdapter(this));
        AppHelpers.getApp(inflater.getContext()).getTelegram().watch(binding.recyclerView);
        binding.fab.setOnClickListener(new ClickActionListener(9, this, inflater.getContext()));
        if (!AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_mainNewChatFab)) {
            binding.fab.hide();
        }
        if (getArguments() != null && getArguments().getBoolean("showSearch")) {
            View search = view.findViewById(R.id.layout_search);
            search.setVisibility(View.VISIBLE);
            bindSearch(search);
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A page with its own search field needs none in the menu
        if (getArguments() != null && getArguments().getBoolean("showSearch")) {
            return;
        }
        inflater.inflate(R.menu.main_search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        bindSearch(item.getActionView());
        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }

            // A closed search shows the whole list again
            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                searchInput.setText("");
                return true;
            }
        });
        // A menu made again (another tab was shown) keeps the page's search
        if (searchQuery != null) {
            item.expandActionView();
            searchInput.setText(searchQuery);
        }
    }

    // The search field: typed text filters the list (PageCallbackInvoker 2), the cross clears it
    // (DispatchClickListener 11), the microphone asks for speech (ClickActionListener 27, ActionDispatcher 4)
    public void bindSearch(View bar) {
        searchInput = bar.findViewById(R.id.editText_search);
        PageCallbackInvoker filter = new PageCallbackInvoker(this, 2);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter.invoke(s.toString());
            }
        });
        bar.findViewById(R.id.button_clear).setOnClickListener(new DispatchClickListener(new SearchViewHolder(bar, bar, searchInput), 11));
        VoiceSearchHolder voice = new VoiceSearchHolder();
        voice.voiceAction = new ActionDispatcher(this, 4);
        bar.findViewById(R.id.button_voice).setOnClickListener(new ClickActionListener(27, voice, new VoiceSearchViewHolder(bar)));
    }

    // The spoken words (request 1 of ActionDispatcher 4) become the search text
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> spoken = data != null ? data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) : null;
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && spoken != null && !spoken.isEmpty() && searchInput != null) {
            searchInput.setText(spoken.get(0));
        }
    }

    /** Promotions: the folder the chat panel chose for the address (1), else a sender with no phone number (a chat with several is personal) or a short code. */
    public static boolean isPromotion(AppPrefs prefs, String address) {
        int folder = prefs.sharedPreferences.getInt("chatFolder" + address, -1);
        if (folder != -1) {
            return folder == 1;
        }
        return address == null || !AppHelpers.isValidPhone(address, false) && SmsHelper.getRecipients(address) == null || address.matches("\\d{5,6}");
    }

    // Once confirmed, the conversation goes from the store and the system provider; ActionTask 0
    // swaps the progress snackbar for "Deleted: n"
    public void confirmDelete(MessageRecord record) {
        Context context = requireContext();
        new AlertDialog.Builder(context).setTitle(R.string.main_delete_title)
                .setMessage(getString(R.string.main_delete_text, displayName(context, record.address)))
                .setNegativeButton(R.string.app_no, null)
                .setPositiveButton(R.string.app_yes, (dialog, which) -> {
                    Snackbar progress = Snackbar.make(binding.recyclerView, R.string.main_deleting, Snackbar.LENGTH_INDEFINITE);
                    progress.show();
                    ContentResolver resolver = context.getContentResolver();
                    Uri thread = ContentUris.withAppendedId(Provider.THREADS_URI, record.threadId);
                    App.runInBackground(() -> resolver.delete(thread, null, null) > 0 ? 1 : 0, new ActionTask(progress, binding.recyclerView, context));
                }).show();
    }

    @Override
    public void refresh() {
        if (binding == null || getActivity() == null || !AppHelpers.getApp(getActivity()).hasRequiredPermissions()) {
            return;
        }
        LoaderManager.getInstance(this).restartLoader(1, null, this);
    }

    // The page shown again (a chat's folder may have changed meanwhile): the list is read again, with its filter
    @Override
    public void onResume() {
        super.onResume();
        Loader<Cursor> loader = LoaderManager.getInstance(this).getLoader(1);
        if (loader != null) {
            loader.onContentChanged();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        long[] threadIds = args != null ? args.getLongArray("threadIds") : null;
        String selection = null;
        String[] selectionArgs = null;
        if (threadIds != null) {
            StringBuilder marks = new StringBuilder();
            selectionArgs = new String[threadIds.length];
            for (int i = 0; i < threadIds.length; i++) {
                marks.append(i == 0 ? "?" : ",?");
                selectionArgs[i] = String.valueOf(threadIds[i]);
            }
            selection = "thread_id IN (" + marks + ")";
        }
        return new CursorLoader(requireContext(), getUri(), null, selection, selectionArgs, "date DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        int mode = getArguments() != null ? getArguments().getInt("mode") : 0;
        conversations.clear();
        AppPrefs prefs = AppHelpers.getApp(requireContext()).getPrefs();
        ConversationContactCache cache = AppHelpers.getApp(requireContext()).getConversationContactCache();
        boolean unknown = false;
        int unread = 0;
        if (cursor != null && cursor.moveToFirst()) {
            int readColumn = cursor.getColumnIndex("read");
            do {
                MessageRecord record = new MessageRecord(cursor);
                unknown |= !cache.contacts.containsKey(record.threadId);
                if (mode == 0 || (mode == 2) == isPromotion(prefs, record.address)) {
                    conversations.add(record);
                    if (readColumn != -1 && cursor.getInt(readColumn) == 0) {
                        unread++;
                    }
                }
            } while (cursor.moveToNext());
        }
        if (binding != null) {
            binding.recyclerView.getAdapter().notifyDataSetChanged();
            binding.emptyText.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (refreshListener != null) {
            refreshListener.invoke(unread);
        }
        // A conversation the contact cache has not read yet (new since the start): the search by
        // name (PageCallbackInvoker 2) needs it, so the cache is read again
        if (unknown) {
            App.runInBackground(() -> {
                cache.reload();
                return UnitValue.INSTANCE;
            }, null);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    // The contact's name for an address, or the address itself
    public static String displayName(Context context, String address) {
        if (address == null || address.isEmpty()) {
            return "";
        }
        try (Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(address)),
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            AppHelpers.logDebug("MessagesFragment.displayName", String.valueOf(e));
        }
        return address;
    }

    /**
     * One row per conversation; a tap opens its chat (ActionClickListener 3: the AirMsg chat for an
     * AirMsg conversation), a long press offers to delete it. A Telegram user's row shows their
     * online status (EventDispatcher 6).
     */
    public static final class ConversationAdapter extends RecyclerView.Adapter<TelegramStatusHolder> {
        public final MessagesFragment fragment;

        public ConversationAdapter(MessagesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getItemCount() {
            return fragment.conversations.size();
        }

        @Override
        public TelegramStatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false);
            return new TelegramStatusHolder(row, row, row.findViewById(R.id.imageView_status));
        }

        @Override
        public void onBindViewHolder(TelegramStatusHolder holder, int position) {
            MessageRecord record = fragment.conversations.get(position);
            Context context = holder.itemView.getContext();
            ((TextView) holder.itemView.findViewById(R.id.textView_name)).setText(displayName(context, record.address));
            ((TextView) holder.itemView.findViewById(R.id.textView_text)).setText(record.body);
            ((TextView) holder.itemView.findViewById(R.id.textView_date)).setText(DateUtils.getRelativeTimeSpanString(context, record.date));
            TelegramClient telegram = AppHelpers.getApp(context).getTelegram();
            telegram.showStatus(record.address, holder.statusIcon, new EventDispatcher(6, holder, telegram));
            holder.itemView.setOnClickListener(new ActionClickListener(holder, 3, record, fragment.requireActivity()));
            holder.itemView.setOnLongClickListener(v -> {
                fragment.confirmDelete(record);
                return true;
            });
        }
    }
}
