package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.db.Provider;

import java.util.ArrayList;

import messages.messenger.messages.R;

/**
 * The conversation list of a main tab: each conversation's contact name (or number), last message
 * and date, newest first, from the app's store. Argument "mode": 0 all, 1 personal (senders with a
 * phone number), 2 promotions (named senders). Loader 1 takes "threadIds" to show only those.
 */
public class MessagesFragment extends MainTabFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    public MessagesFragmentBinding binding;
    public String searchQuery;
    public final ArrayList<MessageRecord> conversations = new ArrayList<>();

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
        binding.fab.setOnClickListener(new ClickActionListener(9, this, inflater.getContext()));
        if (!AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_mainNewChatFab)) {
            binding.fab.hide();
        }
        return view;
    }

    @Override
    public void refresh() {
        if (binding == null || getActivity() == null || !AppHelpers.getApp(getActivity()).hasRequiredPermissions()) {
            return;
        }
        LoaderManager.getInstance(this).restartLoader(1, null, this);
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
        int unread = 0;
        if (cursor != null && cursor.moveToFirst()) {
            int readColumn = cursor.getColumnIndex("read");
            do {
                MessageRecord record = new MessageRecord(cursor);
                boolean phone = record.address != null && AppHelpers.isValidPhone(record.address, false);
                if (mode == 0 || (mode == 1) == phone) {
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

    /** One row per conversation; a tap opens the chat. */
    public static final class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MessagesFragment fragment;

        public ConversationAdapter(MessagesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getItemCount() {
            return fragment.conversations.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MessageRecord record = fragment.conversations.get(position);
            Context context = holder.itemView.getContext();
            ((TextView) holder.itemView.findViewById(R.id.textView_name)).setText(displayName(context, record.address));
            ((TextView) holder.itemView.findViewById(R.id.textView_text)).setText(record.body);
            ((TextView) holder.itemView.findViewById(R.id.textView_date)).setText(DateUtils.getRelativeTimeSpanString(context, record.date));
            holder.itemView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putLong("com.soltetix.messenger.chat.EXTRA_THREAD_ID", record.threadId);
                ((BaseActivity) v.getContext()).startChatActivity(bundle, record.address, 7);
            });
        }
    }
}
