package com.soltetix.messenger.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.Telephony;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.SmsHelper;

/**
 * The app's own message store: one table of messages (SMS, MMS, AirMsg, Telegram) keyed by the
 * system thread ids. URIs:
 * messages[/id] (status/id updates one), threads (the newest message of each thread, with its
 * unread count), threads/id (the messages of a thread; delete removes the thread),
 * threads[/id]/favourites, threads/id/unread, thread_messages/id (query, or insert into the
 * thread), thread_lookup/key (the thread id of an address, 0 if none) and address/address (the
 * same, creating the system thread when there is none).
 */
public final class Provider extends ContentProvider {
    public static final String AUTHORITY = "messages.messenger.messages.provider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    public static final Uri MESSAGES_URI = Uri.withAppendedPath(CONTENT_URI, "messages");
    public static final Uri STATUS_URI = Uri.withAppendedPath(CONTENT_URI, "status");
    public static final Uri THREADS_URI = Uri.withAppendedPath(CONTENT_URI, "threads");
    public static final Uri THREAD_MESSAGES_URI = Uri.withAppendedPath(CONTENT_URI, "thread_messages");
    public static final Uri THREAD_LOOKUP_URI = Uri.withAppendedPath(CONTENT_URI, "thread_lookup");
    public static final Uri ADDRESS_URI = Uri.withAppendedPath(CONTENT_URI, "address");

    /** transport_type values. */
    public static final int TRANSPORT_SMS = 0, TRANSPORT_MMS = 1, TRANSPORT_AIRMSG = 3, TRANSPORT_TELEGRAM = 4;

    private static final int MESSAGES = 1, MESSAGE = 2, STATUS = 3, THREADS = 4, THREAD = 5, FAVOURITES = 6,
            THREAD_FAVOURITES = 7, THREAD_UNREAD = 8, THREAD_MESSAGES = 9, LOOKUP = 10, ADDRESS = 11;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "messages", MESSAGES);
        MATCHER.addURI(AUTHORITY, "messages/#", MESSAGE);
        MATCHER.addURI(AUTHORITY, "status/#", STATUS);
        MATCHER.addURI(AUTHORITY, "threads", THREADS);
        MATCHER.addURI(AUTHORITY, "threads/favourites", FAVOURITES);
        MATCHER.addURI(AUTHORITY, "threads/#", THREAD);
        MATCHER.addURI(AUTHORITY, "threads/#/favourites", THREAD_FAVOURITES);
        MATCHER.addURI(AUTHORITY, "threads/#/unread", THREAD_UNREAD);
        MATCHER.addURI(AUTHORITY, "thread_messages/#", THREAD_MESSAGES);
        MATCHER.addURI(AUTHORITY, "thread_lookup/*", LOOKUP);
        MATCHER.addURI(AUTHORITY, "address/*", ADDRESS);
    }

    public static final String CREATE = "CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER NOT NULL DEFAULT 0,"
            + " system_id INTEGER NOT NULL DEFAULT 0, transport_type INTEGER NOT NULL DEFAULT 0, type INTEGER NOT NULL DEFAULT 1, address TEXT,"
            + " body TEXT, date INTEGER NOT NULL DEFAULT 0, status INTEGER NOT NULL DEFAULT -1, read INTEGER NOT NULL DEFAULT 1,"
            + " favourite INTEGER NOT NULL DEFAULT 0, sub_id INTEGER NOT NULL DEFAULT -1, mime_type TEXT, parts TEXT)";

    public SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "messages.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(CREATE);
                db.execSQL("CREATE INDEX messages_thread ON messages (thread_id, date)");
                db.execSQL("CREATE INDEX messages_system ON messages (transport_type, system_id)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The row filter a URI stands for, joined with the caller's selection. */
    private static String where(Uri uri, int match, String selection) {
        String filter;
        switch (match) {
            case MESSAGE:
            case STATUS:
                filter = "_id=" + ContentUris.parseId(uri);
                break;
            case THREAD:
            case THREAD_MESSAGES:
                filter = "thread_id=" + ContentUris.parseId(uri);
                break;
            case FAVOURITES:
                filter = "favourite=1";
                break;
            case THREAD_FAVOURITES:
                filter = "favourite=1 AND thread_id=" + Long.parseLong(uri.getPathSegments().get(1));
                break;
            case THREAD_UNREAD:
                filter = "read=0 AND thread_id=" + Long.parseLong(uri.getPathSegments().get(1));
                break;
            case MESSAGES:
            case THREADS:
                filter = null;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (filter == null) return selection;
        return selection == null || selection.isEmpty() ? filter : filter + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor;
        if (match == LOOKUP || match == ADDRESS) {
            String address = uri.getLastPathSegment();
            long threadId = findThreadId(db, address);
            if (threadId == 0 && match == ADDRESS) {
                try {
                    // A chat with several recipients has the thread of all of them.
                    List<String> recipients = SmsHelper.getRecipients(address);
                    threadId = recipients != null ? Telephony.Threads.getOrCreateThreadId(getContext(), new HashSet<>(recipients))
                            : Telephony.Threads.getOrCreateThreadId(getContext(), address);
                } catch (RuntimeException e) {
                    // Without the system's thread table, a new thread id of the store's own.
                    try (Cursor max = db.rawQuery("SELECT MAX(thread_id) + 1 FROM messages", null)) {
                        threadId = max.moveToFirst() ? Math.max(1L, max.getLong(0)) : 1L;
                    }
                }
            }
            MatrixCursor result = new MatrixCursor(new String[]{"thread_id"});
            result.addRow(new Object[]{threadId});
            return result;
        }
        if (match == THREADS) {
            // The newest message of each thread, with the number of its unread messages.
            String table = "(SELECT m.*, (SELECT COUNT(*) FROM messages u WHERE u.thread_id=m.thread_id AND u.read=0) AS unread,"
                    + " (SELECT COUNT(*) FROM messages c WHERE c.thread_id=m.thread_id) AS count FROM messages m"
                    + " WHERE m._id=(SELECT n._id FROM messages n WHERE n.thread_id=m.thread_id ORDER BY n.date DESC, n._id DESC LIMIT 1))";
            cursor = db.query(table, projection, selection, selectionArgs, null, null, sortOrder != null ? sortOrder : "date DESC");
        } else {
            boolean distinct = projection != null && projection.length > 0 && projection[0].startsWith("DISTINCT ");
            if (distinct) {
                projection = projection.clone();
                projection[0] = projection[0].substring(9);
            }
            cursor = db.query(distinct, "messages", projection, where(uri, match, selection), selectionArgs, null, null, sortOrder != null || distinct ? sortOrder : "date", null);
        }
        cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
        return cursor;
    }

    /** The thread of the newest message from or to this address, 0 if there is none. */
    public static long findThreadId(SQLiteDatabase db, String address) {
        try (Cursor cursor = db.query("messages", new String[]{"thread_id"}, "address=?", new String[]{address}, null, null, "date DESC", "1")) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        values = new ContentValues(values);
        if (match == THREAD_MESSAGES) {
            values.put("thread_id", ContentUris.parseId(uri));
        } else if (match != MESSAGES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (!values.containsKey("date")) {
            values.put("date", System.currentTimeMillis());
        }
        Integer type = values.getAsInteger("type"), transport = values.getAsInteger("transport_type");
        if (type != null && type != 1) {
            values.put("read", 1); // sent, queued, scheduled or failed: one's own message is never unread
        } else if (type != null && !values.containsKey("read")) {
            values.put("read", 0); // received: unread until its chat is opened
        }
        if (type != null && type == 1 && transport != null && transport == TRANSPORT_SMS && !values.containsKey("system_id")) {
            storeInSystem(values);
        }
        long id = helper.getWritableDatabase().insert("messages", null, values);
        if (id < 0) {
            return null;
        }
        notifyChanged(values.getAsLong("thread_id"));
        return ContentUris.withAppendedId(MESSAGES_URI, id);
    }

    /**
     * A received SMS goes into the system's inbox too, as the default SMS app must do, and takes the
     * system's id and, when it has none yet, the system's thread of its sender.
     */
    private void storeInSystem(ContentValues values) {
        ContentValues sms = new ContentValues();
        for (String column : new String[]{"address", "body", "date", "read", "sub_id"}) {
            if (values.containsKey(column)) {
                sms.put(column, values.getAsString(column));
            }
        }
        try {
            Uri row = getContext().getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, sms);
            if (row == null) {
                return;
            }
            values.put("system_id", ContentUris.parseId(row));
            Long threadId = values.getAsLong("thread_id");
            if (threadId == null || threadId == 0) {
                try (Cursor cursor = getContext().getContentResolver().query(row, new String[]{"thread_id"}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        values.put("thread_id", cursor.getLong(0));
                    }
                }
            }
        } catch (RuntimeException e) {
            // Only the default SMS app may write to the system provider.
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update("messages", values, where(uri, MATCHER.match(uri), selection), selectionArgs);
        if (count > 0) {
            notifyChanged(null);
        }
        return count;
    }

    /** Deletes the rows, and the system's copies of SMS and MMS (as far as this app may). */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String where = where(uri, MATCHER.match(uri), selection);
        ArrayList<Uri> systemRows = new ArrayList<>();
        try (Cursor cursor = db.query("messages", new String[]{"transport_type", "system_id"}, where, selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                if (cursor.getLong(1) > 0 && cursor.getInt(0) <= TRANSPORT_MMS) {
                    systemRows.add(ContentUris.withAppendedId(cursor.getInt(0) == TRANSPORT_SMS ? Telephony.Sms.CONTENT_URI : Telephony.Mms.CONTENT_URI, cursor.getLong(1)));
                }
            }
        }
        int count = db.delete("messages", where, selectionArgs);
        for (Uri systemRow : systemRows) {
            try {
                getContext().getContentResolver().delete(systemRow, null, null);
            } catch (Exception e) {
                // Only the default SMS app may delete from the system provider.
            }
        }
        if (count > 0) {
            notifyChanged(null);
        }
        return count;
    }

    /** Announces a change to the whole store, the lists and, when known, the thread. */
    public void notifyChanged(Long threadId) {
        Context context = getContext();
        context.getContentResolver().notifyChange(CONTENT_URI, null);
        context.getContentResolver().notifyChange(MESSAGES_URI, null);
        context.getContentResolver().notifyChange(THREADS_URI, null);
        if (threadId != null) {
            context.getContentResolver().notifyChange(ContentUris.withAppendedId(THREAD_MESSAGES_URI, threadId), null);
        }
    }
}
