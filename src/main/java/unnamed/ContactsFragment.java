/*
 * Two loaders share this fragment's LoaderManager. Loader 0, restarted by refresh, lists contacts
 * whose name contains the query, and loader 2 fetches one contact's phone rows. The list cursor is
 * merged behind an optional typed-number row and kept in cursorAdapter. The RecyclerView is given
 * indexer, so indexer is the adapter that gets notified of changes. The field number is the query
 * that setQuery writes and onCreateLoader reads, and loader 2 is destroyed after each result.
 */
package unnamed;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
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

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.chat.RecipientInputActivity;

import java.util.ArrayList;

import fastscroll.app.fastscrollalphabetindex.AlphabetIndexFastScrollRecyclerView;
import messages.messenger.messages.R;

/**
 * The device's contacts with a phone number, by name, with section letters and fast scroll
 * (ContactSectionIndexer), filtered by the typed query (number). A typed text that is a phone
 * number comes first as a row of its own (id -1). A tap (ActionClickListener 4) on a contact loads
 * its numbers (loader 2, "LOADER_CONTACT_PHONENUMBERS_CONTACT_ID"): a single one is taken at once,
 * several are offered in the contact dialog. In the recipient picker the number becomes a
 * recipient; on the main tab its chat opens.
 */
public final class ContactsFragment extends MainTabFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    public AlphabetIndexFastScrollRecyclerView recyclerView;
    public TextView emptyText;
    public ContactCursorAdapter cursorAdapter;
    public ContactSectionIndexer indexer;
    /**
     * Never null, because setQuery maps null to an empty string; onCreateLoader relies on that
     * when it calls isEmpty.
     */
    public String number = "";
    public boolean phoneMode;
    public final ArrayList selected = new ArrayList();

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
        cursorAdapter = new ContactCursorAdapter(this);
        indexer = new ContactSectionIndexer(this);
        // The RecyclerView is given indexer rather than cursorAdapter, so every data change must
        // be announced through indexer.
        recyclerView.setAdapter(indexer);
        AppHelpers.getApp(inflater.getContext()).getTelegram().watch(recyclerView);
        return view;
    }

    @Override
    public void refresh() {
        // Nothing loads before onCreateView has set recyclerView, while the fragment is detached,
        // or without the app's required permissions; a later refresh has to start it.
        if (recyclerView == null || getActivity() == null || !AppHelpers.getApp(getActivity()).hasRequiredPermissions()) {
            return;
        }
        // restartLoader drops the running list query so that a changed number takes effect; args
        // stay null, which only the list branch of onCreateLoader allows.
        LoaderManager.getInstance(this).restartLoader(0, null, this);
    }

    public final void setQuery(String query) {
        number = query != null ? query : "";
        refresh();
    }

    public final void addRecipient(String address) {
        FragmentActivity activity = getActivity();
        // In the recipient picker the address is added; in any other BaseActivity its chat opens;
        // any other host, or none, ignores the call.
        if (activity instanceof RecipientInputActivity) {
            ((RecipientInputActivity) activity).addRecipient(address);
        } else if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).startChatActivity(null, address, null);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Loader 2 must be started with a Bundle holding the contact id, because args is read here
        // without a null check.
        if (id == 2) {
            return new CursorLoader(requireContext(), ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_THUMBNAIL_URI},
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                    new String[]{String.valueOf(args.getLong("LOADER_CONTACT_PHONENUMBERS_CONTACT_ID"))}, null);
        }
        String selection = ContactsContract.Contacts.HAS_PHONE_NUMBER + "=1";
        String[] selectionArgs = null;
        // Example: number "ann" gives the selection has_phone_number=1 AND display_name LIKE ?
        // with the argument "%ann%", which matches names containing ann anywhere.
        if (!number.isEmpty()) {
            selection += " AND " + ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?";
            selectionArgs = new String[]{"%" + number + "%"};
        }
        // Names are sorted ignoring case, so "anna" and "Bob" come in alphabetical order rather
        // than capitals first.
        return new CursorLoader(requireContext(), ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_THUMBNAIL_URI},
                selection, selectionArgs, ContactsContract.Contacts.DISPLAY_NAME + " COLLATE NOCASE");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == 2) {
            showNumbers(cursor);
            // The next contact tapped starts the loader afresh with its own id
            recyclerView.post(() -> LoaderManager.getInstance(this).destroyLoader(2));
            return;
        }
        // A typed phone number (seven characters at least) is offered first
        MatrixCursor typed = new MatrixCursor(new String[]{"_id", "display_name", "photo_thumb_uri"});
        if (AppHelpers.isValidPhone(number, true)) {
            // The row fills the same three columns as the contact query: id -1, the typed text as
            // the name, and no photo.
            typed.addRow(new Object[]{-1L, number, null});
        }
        // When the typed row is present it is position 0, and every contact moves down by one.
        cursorAdapter.cursor = new MergeCursor(new Cursor[]{typed, cursor});
        indexer.notifyDataSetChanged();
        // Example: a query that matches no contact and is not a valid number gives 0 items, so the
        // empty text shows.
        emptyText.setVisibility(cursorAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /** A contact's numbers: one is taken at once, several are offered in the contact dialog. */
    private void showNumbers(Cursor cursor) {
        ArrayList<String> numbers = new ArrayList<>();
        String name = null;
        String photo = null;
        // Starting at -1 makes the first moveToNext land on row 0, so every row is read even if
        // the cursor had already moved; name and photo end up taken from the last row.
        for (cursor.moveToPosition(-1); cursor.moveToNext(); ) {
            numbers.add(cursor.getString(0));
            name = cursor.getString(1);
            photo = cursor.getString(2);
        }
        // A cursor with no rows runs neither branch, so the tap does nothing.
        if (numbers.size() == 1) {
            addRecipient(AddressNormalizer.normalize(requireContext(), numbers.get(0)));
        } else if (numbers.size() > 1) {
            new DialogBuilder(requireContext(), numbers.toArray(new String[0]), name, photo,
                    picked -> {
                        addRecipient(AddressNormalizer.normalize(requireContext(), (String) picked));
                        return UnitValue.INSTANCE;
                    }).show(null);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Only the list cursor is held by an adapter; dropping it here keeps the adapter from
        // reading a cursor that the loader is about to close.
        if (loader.getId() != 2) {
            cursorAdapter.cursor = null;
            indexer.notifyDataSetChanged();
        }
    }
}
