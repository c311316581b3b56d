/*
 * Mirrors the system SMS and MMS tables into the app's "messages" table in one transaction. sync
 * first maps each row already taken from the system (transport type and system id to the row's
 * _id), then reads every system SMS and MMS row in turn and hands it to store, which updates the
 * matching row or inserts a new one and records the _id as seen. Mapped rows that were not seen
 * are deleted afterwards. onStartCommand runs a full sync on a background thread; sync can also be
 * called directly for a single thread, and the Provider is notified once the transaction has
 * ended.
 */
package com.soltetix.messenger.db;

import android.app.Service;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Telephony;

import com.soltetix.messenger.AppHelpers;

import java.util.HashMap;
import java.util.HashSet;

import unnamed.MessageRecord;

/**
 * Fills the app's store (Provider) from the system SMS/MMS provider: new system messages are
 * added (an MMS with its parts), changed ones updated, and ones gone from the system removed.
 */
public final class SyncService extends Service {
    /**
     * The sync runs on its own thread because it queries providers and writes the database. A
     * thrown exception is only logged, so stopSelf is still reached. START_NOT_STICKY keeps the
     * system from restarting the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(() -> {
            try {
                sync(this, 0);
            } catch (Exception e) {
                AppHelpers.logException("SyncService.sync", e);
            }
            // stopSelf(startId) stops the service only if no later start has arrived, so a sync
            // started meanwhile keeps it alive.
            stopSelf(startId);
        }, "SyncService").start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Syncs one system thread, or all of them for threadId 0. */
    public static void sync(Context context, long threadId) {
        // A null client means the app's authority could not be resolved; in that case nothing is
        // synced and nobody is notified.
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(Provider.AUTHORITY);
        if (client == null) {
            return;
        }
        try {
            // getLocalContentProvider works only because the Provider runs in this process; the
            // cast gives direct access to its database helper.
            Provider provider = (Provider) client.getLocalContentProvider();
            SQLiteDatabase db = provider.helper.getWritableDatabase();
            // The thread id is a long, so it is concatenated directly; threadId 42 gives " AND
            // thread_id=42", and 0 adds no filter.
            String threadFilter = threadId != 0 ? " AND thread_id=" + threadId : "";
            // The rows already synced, by transport and system id.
            HashMap<String, Long> known = new HashMap<>();
            // Only rows with a system id and a transport type up to MMS enter the map. Any other
            // row is never in known, so the deletion pass below leaves it alone.
            try (Cursor cursor = db.query("messages", new String[]{"_id", "transport_type", "system_id"},
                    "transport_type<=" + Provider.TRANSPORT_MMS + " AND system_id>0" + threadFilter, null, null, null, null)) {
                while (cursor.moveToNext()) {
                    // The transport type is part of the key, so an SMS and an MMS that share a
                    // system id stay apart. store builds its key the same way, and the two formats
                    // must match.
                    known.put(cursor.getInt(1) + ":" + cursor.getLong(2), cursor.getLong(0));
                }
            }
            // Collects the _id of each row written during this run; the deletion pass compares
            // against it.
            HashSet<Long> seen = new HashSet<>();
            // A null selection returns the system rows of every thread.
            String systemFilter = threadId != 0 ? "thread_id=" + threadId : null;
            // All inserts, updates and deletes commit together. If anything throws before
            // setTransactionSuccessful, endTransaction rolls everything back.
            db.beginTransaction();
            try {
                try (Cursor cursor = context.getContentResolver().query(Telephony.Sms.CONTENT_URI, null, systemFilter, null, null)) {
                    // The resolver can return a null cursor, and the loop then reads nothing for
                    // this transport.
                    while (cursor != null && cursor.moveToNext()) {
                        ContentValues values = new ContentValues();
                        values.put("transport_type", Provider.TRANSPORT_SMS);
                        values.put("system_id", get(cursor, "_id"));
                        values.put("thread_id", get(cursor, "thread_id"));
                        values.put("address", cursor.getString(cursor.getColumnIndexOrThrow("address")));
                        values.put("body", cursor.getString(cursor.getColumnIndexOrThrow("body")));
                        values.put("date", get(cursor, "date"));
                        values.put("type", get(cursor, "type"));
                        // status and sub_id are read only if the system cursor has those columns;
                        // otherwise -1 is stored.
                        values.put("status", cursor.getColumnIndex("status") >= 0 ? get(cursor, "status") : -1);
                        // Only a received message can be unread (as Provider.insert has it)
                        values.put("read", values.getAsInteger("type") == 1 ? get(cursor, "read") : 1);
                        values.put("sub_id", cursor.getColumnIndex("sub_id") >= 0 ? get(cursor, "sub_id") : -1);
                        // store returns the new or existing _id; a failed insert yields -1, which
                        // matches no mapped row.
                        seen.add(store(db, known, values));
                    }
                }
                try (Cursor cursor = context.getContentResolver().query(Telephony.Mms.CONTENT_URI, null, systemFilter, null, null)) {
                    while (cursor != null && cursor.moveToNext()) {
                        long mmsId = get(cursor, "_id");
                        // msg_box becomes the row's type, so box 1 here is handled like SMS type 1
                        // (received, may be unread).
                        int box = (int) get(cursor, "msg_box");
                        ContentValues values = new ContentValues();
                        values.put("transport_type", Provider.TRANSPORT_MMS);
                        values.put("system_id", mmsId);
                        values.put("thread_id", get(cursor, "thread_id"));
                        values.put("address", mmsAddress(context, mmsId, box == 1 ? 137 : 151));
                        // MMS dates come in seconds, while SMS dates are in milliseconds; a value
                        // of 60 is stored as 60000.
                        values.put("date", get(cursor, "date") * 1000L);
                        values.put("type", box);
                        values.put("read", box == 1 ? get(cursor, "read") : 1);
                        values.put("sub_id", cursor.getColumnIndex("sub_id") >= 0 ? get(cursor, "sub_id") : -1);
                        // A new MMS brings its text and its attachments (MessageRecord.download) along.
                        if (!known.containsKey(Provider.TRANSPORT_MMS + ":" + mmsId)) {
                            MessageRecord record = new MessageRecord(0L, 0L, null, 0L, null, Provider.TRANSPORT_MMS, box, -1, false, mmsId, false, -1, null, null);
                            record.download(context, false);
                            values.put("body", record.body);
                            values.put("mime_type", record.mimeType);
                            values.put("parts", MessageRecord.partsToJson(record.parts));
                        }
                        // Only a new MMS carries body, mime_type and parts. For a known one, the
                        // update leaves those columns untouched.
                        seen.add(store(db, known, values));
                    }
                }
                // Runs after both transports have been read, so a row is deleted only when neither
                // pass saw it.
                for (Long id : known.values()) {
                    if (!seen.contains(id)) {
                        db.delete("messages", "_id=" + id, null);
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // Called after the transaction has closed. A full sync passes null instead of a thread
            // id.
            provider.notifyChanged(threadId != 0 ? threadId : null);
        } finally {
            // The client is released even when the sync throws.
            client.close();
        }
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException for a missing column, which aborts the
     * whole sync, so optional columns are checked with getColumnIndex before this is called.
     */
    private static long get(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    /** Inserts or updates the row of a system message; answers its _id. */
    private static long store(SQLiteDatabase db, HashMap<String, Long> known, ContentValues values) {
        // The key is built exactly as in sync's map: transport type, a colon, then the system id.
        Long id = known.get(values.getAsInteger("transport_type") + ":" + values.getAsLong("system_id"));
        if (id != null) {
            // A row read here stays read: opening its chat marks only the store's rows.
            if (values.getAsInteger("read") == 0) {
                values.remove("read");
            }
            db.update("messages", values, "_id=" + id, null);
            return id;
        }
        // Returns the new row id, or -1 if the insert fails.
        return db.insert("messages", null, values);
    }

    /** The sender (type 137) or recipient (151) of an MMS. */
    private static String mmsAddress(Context context, long mmsId, int type) {
        // An MMS keeps its addresses in its own addr sub-table, one query per message.
        Uri uri = Uri.parse("content://mms/" + mmsId + "/addr");
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"address"}, "type=" + type, null, null)) {
            // Takes the first address of the wanted type, or null when the message has none.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
