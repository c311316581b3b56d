// Stand-in for the Android system providers Robolectric lacks: SMS/MMS (content://sms, mms, mms-sms) and contacts (com.android.contacts), over SQLite.
package com.soltetix.messenger.testhost;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/**
 * One SQLite database behind the authorities sms, mms, mms-sms and com.android.contacts, with the
 * platform's column names. Threads are kept up to date from their messages, as the system does.
 */
public class SystemContentProvider extends ContentProvider {
    private static final String PHONE = "vnd.android.cursor.item/phone_v2";
    private static final List<String> SMS_BOXES = Arrays.asList("", "inbox", "sent", "draft", "outbox", "failed", "queued");
    private static final List<String> MMS_BOXES = Arrays.asList("", "inbox", "sent", "drafts", "outbox");
    private static final String[] SCHEMA = {
        "CREATE TABLE sms (_id INTEGER PRIMARY KEY, thread_id INTEGER, address TEXT, person INTEGER, date INTEGER,"
            + " date_sent INTEGER DEFAULT 0, protocol INTEGER, read INTEGER DEFAULT 0, status INTEGER DEFAULT -1, type INTEGER,"
            + " reply_path_present INTEGER, subject TEXT, body TEXT, service_center TEXT, locked INTEGER DEFAULT 0,"
            + " sub_id INTEGER DEFAULT -1, error_code INTEGER DEFAULT 0, creator TEXT, seen INTEGER DEFAULT 0)",
        "CREATE TABLE pdu (_id INTEGER PRIMARY KEY, thread_id INTEGER, date INTEGER, date_sent INTEGER DEFAULT 0,"
            + " msg_box INTEGER, read INTEGER DEFAULT 0, m_id TEXT, sub TEXT, sub_cs INTEGER, ct_t TEXT, ct_l TEXT, exp INTEGER,"
            + " m_cls TEXT, m_type INTEGER, v INTEGER, m_size INTEGER, pri INTEGER, rr INTEGER, rpt_a INTEGER, resp_st INTEGER,"
            + " st INTEGER, tr_id TEXT, retr_st INTEGER, retr_txt TEXT, retr_txt_cs INTEGER, read_status INTEGER, ct_cls INTEGER,"
            + " resp_txt TEXT, d_tm INTEGER, d_rpt INTEGER, locked INTEGER DEFAULT 0, sub_id INTEGER DEFAULT -1,"
            + " seen INTEGER DEFAULT 0, creator TEXT, text_only INTEGER DEFAULT 0)",
        "CREATE TABLE part (_id INTEGER PRIMARY KEY, mid INTEGER, seq INTEGER DEFAULT 0, ct TEXT, name TEXT, chset INTEGER,"
            + " cd TEXT, fn TEXT, cid TEXT, cl TEXT, ctt_s INTEGER, ctt_t TEXT, _data TEXT, text TEXT)",
        "CREATE TABLE addr (_id INTEGER PRIMARY KEY, msg_id INTEGER, contact_id INTEGER, address TEXT, type INTEGER, charset INTEGER)",
        "CREATE TABLE threads (_id INTEGER PRIMARY KEY, date INTEGER DEFAULT 0, message_count INTEGER DEFAULT 0,"
            + " recipient_ids TEXT, snippet TEXT, snippet_cs INTEGER DEFAULT 0, read INTEGER DEFAULT 1, archived INTEGER DEFAULT 0,"
            + " type INTEGER DEFAULT 0, error INTEGER DEFAULT 0, has_attachment INTEGER DEFAULT 0)",
        "CREATE TABLE canonical_addresses (_id INTEGER PRIMARY KEY, address TEXT)",
        "CREATE TABLE pending_msgs (_id INTEGER PRIMARY KEY, proto_type INTEGER, msg_id INTEGER, msg_type INTEGER,"
            + " err_type INTEGER DEFAULT 0, err_code INTEGER DEFAULT 0, retry_index INTEGER DEFAULT 0, due_time INTEGER,"
            + " last_try INTEGER, sub_id INTEGER DEFAULT -1)",
        // The messages of all threads as content://mms-sms/conversations/<thread> gives them; MMS dates are in seconds.
        "CREATE VIEW mms_sms AS SELECT 'sms' AS transport_type, _id, thread_id, address, body, subject AS sub,"
            + " date AS normalized_date, date, date_sent, read, seen, type, NULL AS msg_box, status, locked, sub_id, error_code,"
            + " NULL AS m_type, NULL AS ct_t, NULL AS m_id, NULL AS ct_l FROM sms"
            + " UNION ALL SELECT 'mms', _id, thread_id, NULL, NULL, sub, date * 1000, date, date_sent, read, seen, NULL, msg_box,"
            + " st, locked, sub_id, NULL, m_type, ct_t, m_id, ct_l FROM pdu",
        // content://mms-sms/conversations: the latest message of each thread with the thread's columns.
        "CREATE VIEW conversations AS SELECT m.*, t.recipient_ids, t.snippet, t.snippet_cs, t.message_count, t.archived,"
            + " t.error, t.has_attachment FROM threads t JOIN mms_sms m ON m.thread_id = t._id WHERE m.normalized_date ="
            + " (SELECT MAX(normalized_date) FROM mms_sms x WHERE x.thread_id = t._id) GROUP BY t._id",
        "CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, lookup TEXT, photo_id INTEGER, photo_uri TEXT,"
            + " photo_thumb_uri TEXT, starred INTEGER DEFAULT 0, has_phone_number INTEGER DEFAULT 0,"
            + " times_contacted INTEGER DEFAULT 0, last_time_contacted INTEGER DEFAULT 0, in_visible_group INTEGER DEFAULT 1)",
        "CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT,"
            + " data2 TEXT, data3 TEXT, data4 TEXT, data15 BLOB, is_primary INTEGER DEFAULT 0, is_super_primary INTEGER DEFAULT 0)",
        "CREATE VIEW data_view AS SELECT d.*, c.display_name, c.lookup, c.photo_id, c.photo_uri, c.photo_thumb_uri, c.starred,"
            + " c.has_phone_number, c.times_contacted, c.in_visible_group FROM data d JOIN contacts c ON c._id = d.contact_id",
        "CREATE VIEW phones AS SELECT * FROM data_view WHERE mimetype = '" + PHONE + "'",
        "CREATE VIEW phone_lookup AS SELECT contact_id AS _id, contact_id, display_name, lookup, photo_id, photo_uri,"
            + " photo_thumb_uri, starred, has_phone_number, in_visible_group, data1 AS number, data2 AS type, data3 AS label,"
            + " data4 AS normalized_number FROM phones",
    };

    private SQLiteDatabase db;
    private File partDir;

    /** Where a URI points: a table or view, the filter its path sets, and the values an insert there gets. */
    private static final class Target {
        final String table;
        String where;
        String[] args = new String[0];
        final ContentValues fixed = new ContentValues();

        Target(String table) {
            this.table = table;
        }

        Target filter(String column, String value) {
            where = DatabaseUtils.concatenateWhere(where, column + "=?");
            args = DatabaseUtils.appendSelectionArgs(args, new String[]{value});
            fixed.put(column, value);
            return this;
        }

        Target filterId(String column, String value) {
            return TextUtils.isDigitsOnly(value) && !value.isEmpty() ? filter(column, value) : this;
        }

        String where(String selection) {
            return DatabaseUtils.concatenateWhere(where, selection);
        }

        String[] args(String[] selectionArgs) {
            return selectionArgs == null ? args : DatabaseUtils.appendSelectionArgs(args, selectionArgs);
        }

        /** Views are written through their tables. */
        String[] writeTables() {
            switch (table) {
                case "mms_sms": case "conversations": return new String[]{"sms", "pdu"};
                case "data_view": case "phones": return new String[]{"data"};
                default: return new String[]{table};
            }
        }
    }

    @Override
    public boolean onCreate() {
        // An in-memory database, so every message and contact is lost when this provider instance
        // goes; the platform keeps them on disk.
        db = SQLiteDatabase.create(null);
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
        partDir = new File(getContext().getFilesDir(), "system-mms-parts");
        return true;
    }

    private static String segment(List<String> segments, int index) {
        return index < segments.size() ? segments.get(index) : "";
    }

    private Target resolve(Uri uri) {
        List<String> s = uri.getPathSegments();
        String first = segment(s, 0);
        switch (String.valueOf(uri.getAuthority())) {
            case "sms": {
                int box = Math.max(SMS_BOXES.indexOf(first), 0);
                Target t = new Target("sms");
                if (box > 0) {
                    t.filter("type", String.valueOf(box));
                }
                return t.filterId("_id", segment(s, box > 0 ? 1 : 0));
            }
            case "mms": {
                if (first.equals("part")) {
                    return new Target("part").filterId("_id", segment(s, 1));
                }
                if (segment(s, 1).equals("part") || segment(s, 1).equals("addr")) {
                    return new Target(s.get(1)).filterId(s.get(1).equals("part") ? "mid" : "msg_id", first);
                }
                int box = Math.max(MMS_BOXES.indexOf(first), 0);
                Target t = new Target("pdu");
                if (box > 0) {
                    t.filter("msg_box", String.valueOf(box));
                }
                return t.filterId("_id", segment(s, box > 0 ? 1 : 0));
            }
            case "mms-sms":
                switch (first) {
                    case "conversations":
                        if (s.size() > 1) {
                            return new Target("mms_sms").filterId("thread_id", s.get(1));
                        }
                        return new Target("true".equals(uri.getQueryParameter("simple")) ? "threads" : "conversations");
                    case "canonical-addresses":
                        return new Target("canonical_addresses");
                    case "canonical-address":
                        return new Target("canonical_addresses").filterId("_id", segment(s, 1));
                    case "pending": {
                        Target t = new Target("pending_msgs");
                        String protocol = uri.getQueryParameter("protocol");
                        if (protocol != null) {
                            t.filter("proto_type", protocol.equals("mms") ? "1" : "0");
                        }
                        String message = uri.getQueryParameter("message");
                        return message != null ? t.filter("msg_id", message) : t;
                    }
                }
                break;
            case "com.android.contacts":
                switch (first) {
                    case "contacts":
                        if (segment(s, 1).equals("filter")) {
                            Target t = new Target("contacts");
                            t.where = "display_name LIKE ?";
                            t.args = new String[]{"%" + segment(s, 2) + "%"};
                            return t;
                        }
                        return new Target("contacts").filterId("_id", segment(s, 1));
                    case "data":
                        if (!segment(s, 1).equals("phones")) {
                            return new Target("data_view").filterId("_id", segment(s, 1));
                        }
                        if (segment(s, 2).equals("filter")) {
                            Target t = new Target("phones");
                            t.where = "display_name LIKE ? OR data1 LIKE ?";
                            t.args = new String[]{"%" + segment(s, 3) + "%", "%" + segment(s, 3) + "%"};
                            return t;
                        }
                        return new Target("phones").filterId("_id", segment(s, 2));
                    case "phone_lookup":
                        return new Target("phone_lookup");
                }
                break;
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    /** The same address: equal, or the same phone number written another way. */
    static boolean sameAddress(String a, String b) {
        return a.equals(b) || PhoneNumberUtils.isWellFormedSmsAddress(a) && PhoneNumberUtils.isWellFormedSmsAddress(b)
                && PhoneNumberUtils.compare(a, b);
    }

    /** The thread of exactly these recipients, made if there is none (content://mms-sms/threadID). */
    synchronized long threadId(List<String> recipients) {
        TreeSet<Long> ids = new TreeSet<>();
        for (String address : recipients) {
            long id = -1;
            try (Cursor c = db.query("canonical_addresses", new String[]{"_id", "address"}, null, null, null, null, null)) {
                while (id < 0 && c.moveToNext()) {
                    id = sameAddress(address, c.getString(1)) ? c.getLong(0) : -1;
                }
            }
            if (id < 0) {
                ContentValues values = new ContentValues();
                values.put("address", address);
                id = db.insert("canonical_addresses", null, values);
            }
            ids.add(id);
        }
        String recipientIds = TextUtils.join(" ", ids);
        try (Cursor c = db.query("threads", new String[]{"_id"}, "recipient_ids=?", new String[]{recipientIds}, null, null, null)) {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put("recipient_ids", recipientIds);
        values.put("date", System.currentTimeMillis());
        return db.insert("threads", null, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if ("mms-sms".equals(uri.getAuthority()) && uri.getPathSegments().equals(Collections.singletonList("threadID"))) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            cursor.addRow(new Object[]{threadId(uri.getQueryParameters("recipient"))});
            return cursor;
        }
        Target t = resolve(uri);
        if (sortOrder == null) {
            sortOrder = t.table.equals("mms_sms") || t.table.equals("conversations") ? "normalized_date DESC"
                    : t.table.equals("sms") || t.table.equals("pdu") || t.table.equals("threads") ? "date DESC"
                    : t.table.equals("contacts") || t.table.equals("phones") ? "display_name COLLATE NOCASE" : null;
        }
        Cursor cursor;
        if (t.table.equals("phone_lookup")) {
            cursor = phoneLookup(uri.getLastPathSegment(), projection, t.where(selection), t.args(selectionArgs), sortOrder);
        } else {
            cursor = db.query(t.table, projection, t.where(selection), t.args(selectionArgs), null, null, sortOrder);
        }
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /** The contacts with a phone number that is the given one, written in any form. */
    private Cursor phoneLookup(String number, String[] projection, String selection, String[] args, String sortOrder) {
        try (Cursor all = db.query("phone_lookup", null, selection, args, null, null, sortOrder)) {
            String[] columns = projection != null ? projection : all.getColumnNames();
            MatrixCursor cursor = new MatrixCursor(columns);
            while (all.moveToNext()) {
                if (number != null && all.getString(all.getColumnIndexOrThrow("number")) != null
                        && sameAddress(number, all.getString(all.getColumnIndexOrThrow("number")))) {
                    Object[] row = new Object[columns.length];
                    for (int i = 0; i < columns.length; i++) {
                        int index = all.getColumnIndexOrThrow(columns[i]);
                        row[i] = all.getType(index) == Cursor.FIELD_TYPE_INTEGER ? (Object) all.getLong(index) : all.getString(index);
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Target t = resolve(uri);
        String table = t.writeTables()[0];
        ContentValues v = new ContentValues(values);
        v.putAll(t.fixed);
        v.remove("_id");
        long now = System.currentTimeMillis();
        if (table.equals("sms")) {
            Long threadId = v.getAsLong("thread_id");
            if ((threadId == null || threadId <= 0) && v.getAsString("address") != null) {
                v.put("thread_id", threadId(Collections.singletonList(v.getAsString("address"))));
            }
            if (!v.containsKey("date")) {
                v.put("date", now);
            }
        } else if (table.equals("pdu") && !v.containsKey("date")) {
            v.put("date", now / 1000);
        }
        long id = db.insertOrThrow(table, null, v);
        if (table.equals("part") && !v.containsKey("text")) {
            // Parts other than text keep their bytes in a file, written through openFile.
            ContentValues data = new ContentValues();
            data.put("_data", new File(partDir, "part_" + id).getPath());
            db.update("part", data, "_id=?", new String[]{String.valueOf(id)});
        }
        if (table.equals("data") && PHONE.equals(v.getAsString("mimetype"))) {
            ContentValues has = new ContentValues();
            has.put("has_phone_number", 1);
            db.update("contacts", has, "_id=?", new String[]{String.valueOf(v.getAsLong("contact_id"))});
        }
        if (table.equals("contacts") && !v.containsKey("lookup")) {
            ContentValues lookup = new ContentValues();
            lookup.put("lookup", String.valueOf(id));
            db.update("contacts", lookup, "_id=?", new String[]{String.valueOf(id)});
        }
        changed(uri, false);
        return table.equals("part") ? Uri.parse("content://mms/part/" + id) : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (uri.getPathSegments().contains("resetFilePerm")) {
            return 0; // part files here are the app's own: no permissions to reset
        }
        Target t = resolve(uri);
        int count = 0;
        for (String table : t.writeTables()) {
            count += db.update(table, values, t.where(selection), t.args(selectionArgs));
        }
        changed(uri, false);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target t = resolve(uri);
        int count = 0;
        List<String> tables = Arrays.asList(t.writeTables());
        for (String table : tables) {
            count += db.delete(table, t.where(selection), t.args(selectionArgs));
        }
        if (tables.contains("sms") || tables.contains("pdu")) {
            // A thread goes with its last message.
            db.execSQL("DELETE FROM threads WHERE _id NOT IN (SELECT thread_id FROM sms UNION SELECT thread_id FROM pdu)");
        }
        changed(uri, true);
        return count;
    }

    /** Keeps threads, parts, addresses and contact data in step, then tells the observers. */
    private void changed(Uri uri, boolean deleted) {
        if (deleted) {
            db.execSQL("DELETE FROM part WHERE mid NOT IN (SELECT _id FROM pdu)");
            db.execSQL("DELETE FROM addr WHERE msg_id NOT IN (SELECT _id FROM pdu)");
            db.execSQL("DELETE FROM data WHERE contact_id NOT IN (SELECT _id FROM contacts)");
        }
        db.execSQL("UPDATE threads SET"
                + " message_count = (SELECT COUNT(*) FROM mms_sms m WHERE m.thread_id = threads._id),"
                + " date = COALESCE((SELECT MAX(normalized_date) FROM mms_sms m WHERE m.thread_id = threads._id), date),"
                + " snippet = (SELECT COALESCE(body, sub) FROM mms_sms m WHERE m.thread_id = threads._id"
                + " ORDER BY normalized_date DESC LIMIT 1),"
                + " read = NOT EXISTS (SELECT 1 FROM mms_sms m WHERE m.thread_id = threads._id AND m.read = 0)");
        getContext().getContentResolver().notifyChange(uri, null);
        if (!"com.android.contacts".equals(uri.getAuthority())) {
            getContext().getContentResolver().notifyChange(Uri.parse("content://mms-sms/"), null);
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = null;
        try (Cursor c = db.query("part", new String[]{"_data"}, "_id=?", new String[]{uri.getLastPathSegment()}, null, null, null)) {
            if (c.moveToFirst()) {
                path = c.getString(0);
            }
        }
        if (path == null) {
            throw new FileNotFoundException("No file for " + uri);
        }
        partDir.mkdirs();
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type for any URI here; the platform providers report the item and directory
        // types of their URIs.
        return null;
    }
}
