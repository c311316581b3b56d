/*
 * Reads each row from the cursor by column index, 0 id, 1 name, 2 photo, so the query behind it
 * must keep that order. The row id is both the stable item id and the view-type switch: -1 marks
 * the typed-number row, whose name is the number itself. Binding looks up a phone number for the
 * Telegram status, from the name for that row, or by querying the contact's phones otherwise.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.AppHelpers;

import messages.messenger.messages.R;

/**
 * The rows of the contacts list, one per cursor row (_id, display_name, photo_thumb_uri): a contact (view
 * type 0) by name and photo, or, with id -1, the typed number (view type 1). A tap goes to ActionClickListener 4; a Telegram user's
 * row shows their online status (EventDispatcher 9).
 */
public final class ContactCursorAdapter extends RecyclerView.Adapter<TelegramStatusView> {
    public final ContactsFragment fragment;
    /**
     * May be null; the list is then empty.
     */
    public Cursor cursor;

    public ContactCursorAdapter(ContactsFragment fragment) {
        this.fragment = fragment;
        // Stable ids come from column 0 through getItemId.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        // A position the cursor cannot move to yields NO_ID.
        return cursor.moveToPosition(position) ? cursor.getLong(0) : RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {
        // Any negative id, such as the -1 typed-number row, is view type 1.
        return getItemId(position) < 0 ? 1 : 0;
    }

    @Override
    public TelegramStatusView onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_contact, parent, false);
        return new TelegramStatusView(row, row.findViewById(R.id.imageView_status));
    }

    @Override
    public void onBindViewHolder(TelegramStatusView holder, int position) {
        cursor.moveToPosition(position);
        String name = cursor.getString(1);
        TextView title = holder.itemView.findViewById(R.id.textView_name);
        ImageView avatar = holder.itemView.findViewById(R.id.imageView_avatar);
        ContactViews.bindContact(title, avatar, name, null, cursor.getString(2), null);
        if (cursor.getLong(0) == -1) {
            // The typed-number row shows the number inside the contacts_sendTo text instead of a
            // bare name.
            title.setText(title.getContext().getString(R.string.contacts_sendTo, name));
        }
        holder.itemView.setOnClickListener(new ActionClickListener(fragment, 4, fragment.recyclerView, holder));
        TelegramClient telegram = AppHelpers.getApp(title.getContext()).getTelegram();
        // One ContactsContract query per bind for a real contact; a contact without a phone number
        // gives null.
        String number = cursor.getLong(0) == -1 ? name : firstNumber(title.getContext(), cursor.getLong(0));
        // A null number is passed on as null rather than normalized.
        telegram.showStatus(number != null ? AddressNormalizer.normalize(title.getContext(), number) : null, holder.statusIcon, new EventDispatcher(9, holder, telegram));
    }

    /** The contact's first phone number, or null. */
    private static String firstNumber(Context context, long contactId) {
        // try-with-resources closes the phone cursor; a null cursor or no rows returns null.
        try (Cursor numbers = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{String.valueOf(contactId)}, null)) {
            return numbers != null && numbers.moveToFirst() ? numbers.getString(0) : null;
        }
    }
}
