package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.activity.ComponentActivity;

/**
 * The sender of a message as a contact: open shows the saved contact for the address, or offers
 * to save the address as a new contact, then tells the callback.
 */
public final class MessageHandle {
    public final String address;

    public MessageHandle(String address) {
        this.address = address;
    }

    public void open(ComponentActivity activity, Callback callback) {
        Uri lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(address));
        Uri contact = null;
        try (Cursor cursor = activity.getContentResolver().query(lookup, new String[]{"_id", "lookup"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                contact = ContactsContract.Contacts.getLookupUri(cursor.getLong(0), cursor.getString(1));
            }
        } catch (RuntimeException e) {
            // no contacts provider or no permission: offer to save the address
        }
        Intent intent = contact != null ? new Intent(Intent.ACTION_VIEW, contact)
                : new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI).putExtra(ContactsContract.Intents.Insert.PHONE, address);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // no contacts app
        }
        callback.invoke(this);
    }
}
