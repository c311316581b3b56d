package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.soltetix.messenger.db.Provider;

/**
 * What an AirMsg connection receives, for its session: kind 0 a text, stored as an incoming AirMsg
 * message (transport type 3) of the connected user's conversation; kind 1 the peer's handshake,
 * which makes that user the session's selected one.
 */
public final class MessageCallback implements Callback {
    public final AirMsgManager session;
    public final int kind;

    public MessageCallback(AirMsgManager session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (kind == 1) {
            session.selected = (HandshakeResult) value;
            broadcastStatus(session);
        } else {
            storeIncoming(session, (String) value, null);
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Stores body, with values' other columns, as a message received from the selected user;
     * nothing without a handshake.
     */
    static void storeIncoming(AirMsgManager session, String body, ContentValues values) {
        HandshakeResult user = session.selected;
        if (user == null) {
            return;
        }
        Context context = session.context;
        values = values != null ? values : new ContentValues();
        values.put("type", 1);
        values.put("address", user.userId);
        values.put("body", body);
        values.put("date", System.currentTimeMillis());
        values.put("read", 0);
        values.put("transport_type", 3);
        context.getContentResolver().insert(ContentUris.withAppendedId(Provider.THREAD_MESSAGES_URI, threadFor(context, user.userId)), values);
    }

    /** The conversation with an AirMsg user, made when there is none yet. */
    public static long threadFor(Context context, String userId) {
        try (Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(Provider.ADDRESS_URI, Uri.encode(userId)), null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }

    static void broadcastStatus(AirMsgManager session) {
        session.connectedCount = session.connection != null ? 1 : 0;
        LocalBroadcastManager.getInstance(session.context).sendBroadcast(new Intent("com.soltetix.messenger.airmsg.ACTION_STATUS_CHANGED")
                .putExtra("com.soltetix.messenger.airmsg.EXTRA_STATUS", session.status));
    }
}
