/*
 * Holds one message as plain fields and converts it between a store cursor row and the
 * ContentValues written back. The parts column keeps the attachments as a JSON array, with the
 * bytes in base64. The Cursor constructor tolerates missing columns, and toValues and partsToJson
 * are the writing side. The attachment, code and status helpers derive their answers from the
 * fields. download fills parts, body and mimeType from the system MMS provider and writes them
 * back to the row by id.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.soltetix.messenger.db.Provider;

import messages.messenger.messages.R;

/**
 * One message of the app's store (db.Provider), as a row or as built for sending. type is
 * Telephony's message box (1 inbox, 2 sent, 4 outbox, 5 failed, 6 scheduled), status Telephony's
 * SMS status (-1 none, 0 complete, 32 pending, 64 failed; 2048 delivered, as an MMS delivery report or a read
 * Telegram message marks it),
 * transportType one of Provider.TRANSPORT_*. parts are the attachments (MessagePart).
 */
public final class MessageRecord {
    /** Links in a message text (matched, ignoring case, on the text as written). */
    public static final Pattern LINK_PATTERN = Pattern.compile("(https?://|www\\.)[^\\s]+|[a-z0-9.-]+\\.(com|org|net|de|io|me)(/[^\\s]*)?", Pattern.CASE_INSENSITIVE);
    /**
     * A message counts as speaking of a code when one of these words appears anywhere, ignoring
     * case. A word inside a longer word also counts, for example pin in pinned.
     */
    private static final Pattern OTP_WORDS = Pattern.compile("(?i)code|otp|password|passcode|pin|verif");
    /**
     * Matches four to eight digits that touch neither another digit nor a hyphen. In "code
     * 482913." it matches 482913. A nine-digit run or "1234-5678" gives no match, because every
     * possible start or end inside them borders a digit or a hyphen.
     */
    private static final Pattern OTP_CODE = Pattern.compile("(?<![\\d-])(\\d{4,8})(?![\\d-])");

    public long id;
    public long threadId;
    public String address;
    public long date;
    public String body;
    public int transportType;
    public int type;
    public int status;
    public boolean read;
    public long systemId;
    public boolean favourite;
    public int subscriptionId;
    public String mimeType;
    public ArrayList parts;

    public MessageRecord(long id, long threadId, String address, long date, String body, int transportType, int type, int status,
                         boolean read, long systemId, boolean favourite, int subscriptionId, String mimeType, ArrayList parts) {
        this.id = id;
        this.threadId = threadId;
        this.address = address;
        this.date = date;
        this.body = body;
        this.transportType = transportType;
        this.type = type;
        this.status = status;
        this.read = read;
        this.systemId = systemId;
        this.favourite = favourite;
        this.subscriptionId = subscriptionId;
        this.mimeType = mimeType;
        this.parts = parts;
    }

    /**
     * Works with any store cursor, including one that lacks some columns. A missing column or an
     * SQL NULL reads as 0 for numbers, and a missing string column reads as null.
     */
    public MessageRecord(Cursor cursor) {
        this(getLong(cursor, "_id"), getLong(cursor, "thread_id"), getString(cursor, "address"), getLong(cursor, "date"),
                getString(cursor, "body"), (int) getLong(cursor, "transport_type"), (int) getLong(cursor, "type"),
                (int) getLong(cursor, "status"), getLong(cursor, "read") != 0, getLong(cursor, "system_id"),
                getLong(cursor, "favourite") != 0, (int) getLong(cursor, "sub_id"), getString(cursor, "mime_type"),
                partsFromJson(getString(cursor, "parts")));
    }

    private static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 && !cursor.isNull(index) ? cursor.getLong(index) : 0L;
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 ? cursor.getString(index) : null;
    }

    /**
     * Returns null for a null or malformed string, never a partial list. A part without data gets
     * null bytes, and a part without a uri gets the empty Uri that parsing "" gives.
     */
    public static ArrayList partsFromJson(String json) {
        if (json == null) {
            return null;
        }
        ArrayList parts = new ArrayList();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject part = array.getJSONObject(i);
                String data = part.optString("data", null);
                parts.add(new MessagePart(part.optString("contentType", null), data != null ? Base64.decode(data, 0) : null,
                        Uri.parse(part.optString("uri", ""))));
            }
        } catch (JSONException e) {
            // A non-object element also ends here, because getJSONObject throws JSONException, and
            // the parts already read are discarded.
            return null;
        }
        return parts;
    }

    /**
     * The inverse of partsFromJson, except that a null uri is written as "" and reads back as an
     * empty Uri, not null.
     */
    public static String partsToJson(ArrayList parts) {
        if (parts == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        try {
            for (Object item : parts) {
                MessagePart part = (MessagePart) item;
                // JSONObject.put with a null value removes the key, so a null contentType is left
                // out and reads back as null through optString.
                JSONObject json = new JSONObject().put("contentType", part.contentType).put("uri", part.uri != null ? part.uri.toString() : "");
                if (part.data != null) {
                    json.put("data", Base64.encodeToString(part.data, 2));
                }
                array.put(json);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return array.toString();
    }

    /** The columns of this message for db.Provider (without _id). */
    public ContentValues toValues() {
        // There is no _id, so the result can be inserted as a new row. MessageSender.openMessage
        // inserts it under the thread's messages Uri.
        ContentValues values = new ContentValues();
        values.put("thread_id", threadId);
        values.put("address", address);
        values.put("date", date);
        values.put("body", body);
        values.put("transport_type", transportType);
        values.put("type", type);
        values.put("status", status);
        values.put("read", read ? 1 : 0);
        values.put("system_id", systemId);
        values.put("favourite", favourite ? 1 : 0);
        values.put("sub_id", subscriptionId);
        values.put("mime_type", mimeType);
        values.put("parts", partsToJson(parts));
        return values;
    }

    public boolean hasAttachment() {
        if (parts != null) {
            for (Object part : parts) {
                String contentType = ((MessagePart) part).contentType;
                // Text and SMIL parts, and parts with no type, do not count; the first part of any
                // other type makes the result true.
                if (contentType != null && !contentType.equals("text/plain") && !contentType.equals("application/smil")) {
                    return true;
                }
            }
        }
        // Without such a part, mimeType decides. With parts [application/smil] and mimeType
        // image/jpeg the result is true; with mimeType null it is false.
        return mimeType != null && !mimeType.equals("text/plain");
    }

    /** A one-time code (4 to 8 digits) in a message that speaks of a code, or null. */
    public String getOtpCode(Context context) {
        // Both tests scan the whole body, so the word and the digits may be far apart. The first
        // digit run that qualifies is returned.
        if (body == null || !OTP_WORDS.matcher(body).find()) {
            return null;
        }
        Matcher matcher = OTP_CODE.matcher(body);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** What the status line shows for a message that is not simply sent or received; null otherwise. */
    public String getStatusText(Context context) {
        // The checks run in this order, so type wins over status. A scheduled message with status
        // 64 still shows as scheduled, and type 5 shows as failed even with status 0.
        if (type == 6) {
            return context.getString(R.string.message_status_scheduled);
        }
        if (type == 5 || status == 64) {
            return context.getString(R.string.message_status_failed);
        }
        if (type == 4 || status == 32) {
            return context.getString(R.string.message_status_sending);
        }
        // Status 0 alone means delivered only for a sent message with transport type 0. Other
        // transports need status 2048.
        if (status == 2048 || (type == 2 && status == 0 && transportType == 0)) {
            return context.getString(R.string.message_status_delivered);
        }
        return null;
    }

    /**
     * Loads the parts of an MMS from the system provider into parts (once, or again when forced),
     * with the text part as the body, and keeps them in its row of the app's store.
     */
    public void download(Context context, boolean force) {
        // Runs only for transport type 1 when a system row exists. An empty parts list is loaded
        // again like a null one, and force reloads even when parts exist.
        if (transportType != 1 || systemId <= 0 || (parts != null && !parts.isEmpty() && !force)) {
            return;
        }
        ArrayList loaded = new ArrayList();
        Uri partsUri = Uri.parse("content://mms/part");
        try (Cursor cursor = context.getContentResolver().query(partsUri, new String[]{"_id", "ct", "text"}, "mid=?", new String[]{String.valueOf(systemId)}, null)) {
            // A null cursor leaves loaded empty, so parts becomes an empty list and the next call
            // loads again.
            while (cursor != null && cursor.moveToNext()) {
                String contentType = cursor.getString(1);
                Uri uri = Uri.withAppendedPath(partsUri, cursor.getString(0));
                if ("text/plain".equals(contentType)) {
                    body = cursor.getString(2);
                } else if (!"application/smil".equals(contentType)) {
                    // Each part's bytes are read fully into memory. mimeType ends as the type of
                    // the last part that is neither text nor SMIL, and with several text parts the
                    // last one becomes the body.
                    loaded.add(new MessagePart(contentType, read(context, uri), uri));
                    mimeType = contentType;
                }
            }
        }
        parts = loaded;
        // A record not yet stored (id 0) is changed only in memory.
        if (id > 0) {
            ContentValues values = new ContentValues();
            values.put("body", body);
            values.put("mime_type", mimeType);
            values.put("parts", partsToJson(parts));
            context.getContentResolver().update(ContentUris.withAppendedId(Provider.MESSAGES_URI, id), values, null, null);
        }
    }

    private static byte[] read(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // A null stream skips the loop and gives an empty array. read returns -1 at the end of
            // the stream, which ends the loop. Any failure returns null data, and sendReq leaves
            // such parts out of an MMS.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
