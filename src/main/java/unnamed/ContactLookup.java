package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import kotlin.Triple;

/** Finds the saved contact of a phone number. */
public final class ContactLookup {
    /** The contact's name, photo Uri (text, may be null) and number; null when none is saved. */
    public static Triple<String, String, String> find(Context context, String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"display_name", "photo_uri", "number"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return new Triple<>(cursor.getString(0), cursor.getString(1), cursor.getString(2));
            }
        } catch (RuntimeException e) {
            // no contacts provider or no permission
        }
        return null;
    }
}
