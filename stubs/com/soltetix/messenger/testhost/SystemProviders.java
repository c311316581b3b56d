// Stand-in helper for the system providers: registers SystemContentProvider in Robolectric and seeds SMS conversations and contacts.
package com.soltetix.messenger.testhost;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Telephony;

public final class SystemProviders {
    public static final String[] AUTHORITIES = {"sms", "mms", "mms-sms", ContactsContract.AUTHORITY};

    private SystemProviders() {
    }

    /**
     * Registers a new, empty provider under the system authorities with Robolectric's content
     * resolver (ShadowContentResolver.registerProviderInternal, called by reflection since the app's
     * code is built without Robolectric). Call it again for a fresh store.
     */
    public static SystemContentProvider install(Context context) {
        ProviderInfo info = new ProviderInfo();
        info.authority = String.join(";", AUTHORITIES);
        info.name = SystemContentProvider.class.getName();
        info.packageName = context.getPackageName();
        SystemContentProvider provider = new SystemContentProvider();
        provider.attachInfo(context, info);
        try {
            java.lang.reflect.Method register = Class.forName("org.robolectric.shadows.ShadowContentResolver")
                    .getMethod("registerProviderInternal", String.class, ContentProvider.class);
            for (String authority : AUTHORITIES) {
                register.invoke(null, authority, provider);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Robolectric is needed to register the system providers", e);
        }
        return provider;
    }

    /** Adds one SMS (type 1 received, 2 sent, ...) to the thread of its address; returns its URI. */
    public static Uri addSms(Context context, String address, String body, int type, long date, boolean read) {
        ContentValues values = new ContentValues();
        values.put(Telephony.Sms.ADDRESS, address);
        values.put(Telephony.Sms.BODY, body);
        values.put(Telephony.Sms.TYPE, type);
        values.put(Telephony.Sms.DATE, date);
        values.put(Telephony.Sms.READ, read ? 1 : 0);
        values.put(Telephony.Sms.SEEN, read ? 1 : 0);
        return context.getContentResolver().insert(Telephony.Sms.CONTENT_URI, values);
    }

    /**
     * Adds one MMS with a text part to the thread of its address: box 1 (inbox, a received M-Retrieve.conf from
     * the address) or 2 (sent, an M-Send.req to it, with its message id mId); returns its URI.
     */
    public static Uri addMms(Context context, String address, String text, int box, String mId) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues pdu = new ContentValues();
        pdu.put(Telephony.Mms.THREAD_ID, Telephony.Threads.getOrCreateThreadId(context, address));
        pdu.put(Telephony.Mms.DATE, System.currentTimeMillis() / 1000L);
        pdu.put(Telephony.Mms.MESSAGE_BOX, box);
        pdu.put(Telephony.Mms.MESSAGE_TYPE, box == 1 ? 132 : 128);
        pdu.put(Telephony.Mms.MESSAGE_ID, mId);
        pdu.put(Telephony.Mms.READ, box == 1 ? 0 : 1);
        Uri uri = resolver.insert(Telephony.Mms.CONTENT_URI, pdu);
        ContentValues addr = new ContentValues();
        addr.put(Telephony.Mms.Addr.ADDRESS, address);
        addr.put(Telephony.Mms.Addr.TYPE, box == 1 ? 137 : 151);
        addr.put(Telephony.Mms.Addr.CHARSET, 106);
        resolver.insert(Uri.withAppendedPath(uri, "addr"), addr);
        ContentValues part = new ContentValues();
        part.put(Telephony.Mms.Part.CONTENT_TYPE, "text/plain");
        part.put(Telephony.Mms.Part.TEXT, text);
        resolver.insert(Uri.withAppendedPath(uri, "part"), part);
        return uri;
    }

    /** Adds a contact with its mobile numbers; returns the contact's id. */
    public static long addContact(Context context, String displayName, String... numbers) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, displayName);
        long id = ContentUris.parseId(resolver.insert(ContactsContract.Contacts.CONTENT_URI, contact));
        for (String number : numbers) {
            ContentValues phone = new ContentValues();
            phone.put(ContactsContract.Data.CONTACT_ID, id);
            phone.put(ContactsContract.Data.RAW_CONTACT_ID, id);
            phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
            phone.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            resolver.insert(ContactsContract.Data.CONTENT_URI, phone);
        }
        return id;
    }
}
