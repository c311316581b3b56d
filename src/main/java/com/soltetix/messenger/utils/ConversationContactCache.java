package com.soltetix.messenger.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.db.Provider;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppPrefs;
import unnamed.SwitchRunnable;

/**
 * The contact (name and photo from the address book) of each conversation, by thread id. reload
 * rebuilds it in the background; the new map replaces the old one on the main thread and
 * ACTION_FINISHED goes out (SwitchRunnable 1).
 */
public final class ConversationContactCache {
    public static final String ACTION_FINISHED = "com.soltetix.messenger.utils.ConversationContactCache.ACTION_FINISHED";

    public final Context context;
    public final AppPrefs prefs;
    public final Map<Long, Contact> contacts = new HashMap<>();

    public ConversationContactCache(Context context) {
        this.context = context;
        this.prefs = AppHelpers.getApp(context).getPrefs();
    }

    public Contact getContact(long threadId) {
        return contacts.get(threadId);
    }

    /** Looks up every conversation's address in the contacts (call it off the main thread). */
    public void reload() {
        HashMap<Long, Contact> found = new HashMap<>();
        try (Cursor cursor = context.getContentResolver().query(Provider.THREADS_URI, new String[]{"thread_id", "address"}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String address = cursor.getString(1);
                if (address != null) {
                    found.put(cursor.getLong(0), lookup(context, address));
                }
            }
        }
        prefs.sharedPreferences.edit().putLong("conversationContactCacheReloaded181031", System.currentTimeMillis()).apply();
        new Handler(Looper.getMainLooper()).post(new SwitchRunnable(1, this, found));
    }

    /** The address book entry of a number; a contact with no name when there is none. */
    public static Contact lookup(Context context, String address) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(address));
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"display_name", "photo_uri"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return new Contact(address, cursor.getString(0), cursor.getString(1));
            }
        } catch (Exception e) {
            AppHelpers.logDebug("ConversationContactCache.lookup", String.valueOf(e));
        }
        return new Contact(address, null, null);
    }

    public static final class Contact {
        public final String number;
        public final String name;
        public final String photoUri;

        public Contact(String number, String name, String photoUri) {
            this.number = number;
            this.name = name;
            this.photoUri = photoUri;
        }

        public String getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        public String getPhotoUri() {
            return photoUri;
        }
    }
}
