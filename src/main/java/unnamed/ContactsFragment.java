package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.chat.RecipientInputActivity;

import java.util.ArrayList;

import messages.messenger.messages.R;

/**
 * The device's contacts with their phone numbers, filtered by the typed query. A tap writes to the
 * number: in the recipient picker it is added as a recipient, on the main tab its chat opens.
 * Loader 2 ("LOADER_CONTACT_PHONENUMBERS_CONTACT_ID") lists one contact's numbers.
 */
public final class ContactsFragment extends MainTabFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    public RecyclerView recyclerView;
    public TextView emptyText;
    public String number = "";
    public boolean phoneMode;
    public final ArrayList selected = new ArrayList();
    // name and number of each row
    public final ArrayList<String[]> rows = new ArrayList<>();

    @Override
    public int getIconRes() {
        return R.drawable.ic_tab_contacts;
    }

    @Override
    public int getTitleRes() {
        return R.string.main_tab_contacts;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyText = view.findViewById(R.id.textView_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new ContactAdapter(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    @Override
    public void refresh() {
        if (recyclerView == null || getActivity() == null || !AppHelpers.getApp(getActivity()).hasRequiredPermissions()) {
            return;
        }
        LoaderManager.getInstance(this).restartLoader(0, null, this);
    }

    public final void setQuery(String query) {
        number = query != null ? query : "";
        refresh();
    }

    public final void addRecipient(String address) {
        FragmentActivity activity = getActivity();
        if (activity instanceof RecipientInputActivity) {
            ((RecipientInputActivity) activity).addRecipient(address);
        } else if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).startChatActivity(null, address, 7);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        if (id == 2) {
            return new CursorLoader(requireContext(), ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                    new String[]{String.valueOf(args.getLong("LOADER_CONTACT_PHONENUMBERS_CONTACT_ID"))}, null);
        }
        String selection = null;
        String[] selectionArgs = null;
        if (!number.isEmpty()) {
            selection = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ? OR " + ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?";
            selectionArgs = new String[]{"%" + number + "%", "%" + number + "%"};
        }
        return new CursorLoader(requireContext(), ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                selection, selectionArgs, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        ArrayList<String[]> found = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                found.add(new String[]{cursor.getString(0), cursor.getString(1)});
            } while (cursor.moveToNext());
        }
        // A contact with one number goes straight to it
        if (loader.getId() == 2 && found.size() == 1) {
            addRecipient(found.get(0)[1]);
            return;
        }
        rows.clear();
        rows.addAll(found);
        if (recyclerView != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
            emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /** One row per phone number: the contact's name and the number. */
    public static final class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ContactsFragment fragment;

        public ContactAdapter(ContactsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getItemCount() {
            return fragment.rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String[] row = fragment.rows.get(position);
            ((TextView) holder.itemView.findViewById(R.id.textView_name)).setText(row[0]);
            ((TextView) holder.itemView.findViewById(R.id.textView_text)).setText(row[1]);
            ((TextView) holder.itemView.findViewById(R.id.textView_date)).setText("");
            holder.itemView.setOnClickListener(v -> fragment.addRecipient(row[1]));
        }
    }
}
