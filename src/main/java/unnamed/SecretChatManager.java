package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.soltetix.messenger.App;
import com.soltetix.messenger.db.Provider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import messages.messenger.messages.R;

/**
 * Secret chats: a conversation marked secret (chatSecret + thread id) shows its messages only for
 * the chosen time (getTimeoutSeconds) and is kept out of screenshots. timers holds the timed
 * messages by message id (SecretChatInfo): every message that comes into the store for a secret
 * conversation, sent or received, is timed, and is deleted from the store when its time is up.
 */
public final class SecretChatManager {
    public final Context context;
    public final SharedPreferences prefs;
    public final Map timers = new LinkedHashMap();
    public final boolean enabled = true;
    /** The toolbar icons of a secret and of a normal chat. */
    public final int activeIcon = R.drawable.ic_secretchat_active;
    public final int inactiveIcon = R.drawable.ic_secretchat_inactive;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable expiry = this::deleteExpired;
    /** The newest message of the store already looked at. */
    public long lastMessageId;

    public SecretChatManager(App app) {
        this.context = app;
        this.prefs = app.getSharedPreferences("secretchat", 0);
        try (Cursor cursor = app.getContentResolver().query(Provider.MESSAGES_URI, new String[]{"MAX(_id)"}, null, null, null)) {
            lastMessageId = cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
        app.getContentResolver().registerContentObserver(Provider.MESSAGES_URI, false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                timeNewMessages();
            }
        });
    }

    public boolean isSecret(long threadId) {
        return prefs.getBoolean("chatSecret" + threadId, false);
    }

    /** How long a secret message stays, 30 s unless chosen otherwise. */
    public int getTimeoutSeconds() {
        return prefs.getInt("timeoutSeconds", 30);
    }

    public void setTimeoutSeconds(Integer seconds) {
        prefs.edit().putInt("timeoutSeconds", seconds).apply();
    }

    /** A timed message of a secret chat. */
    public boolean isEncrypted(long messageId) {
        return timers.containsKey(messageId);
    }

    /** The ms until a timed message is deleted (0 when it is not timed). */
    public long getCountdown(long messageId) {
        SecretChatInfo info = (SecretChatInfo) timers.get(messageId);
        return info != null ? Math.max(0L, info.expiresAt - SystemClock.elapsedRealtime()) : 0L;
    }

    /** Times the messages stored since the last look that belong to a secret conversation. */
    public synchronized void timeNewMessages() {
        lastMessageId = newMessages(lastMessageId);
        handler.removeCallbacks(expiry);
        long next = Long.MAX_VALUE;
        for (Object info : timers.values()) {
            next = Math.min(next, ((SecretChatInfo) info).expiresAt);
        }
        if (next != Long.MAX_VALUE) {
            handler.postDelayed(expiry, Math.max(0L, next - SystemClock.elapsedRealtime()));
        }
    }

    /** Times the messages stored after afterId in secret conversations; answers the newest id seen. */
    public long newMessages(long afterId) {
        long last = afterId;
        try (Cursor cursor = context.getContentResolver().query(Provider.MESSAGES_URI, new String[]{"_id", "thread_id"}, "_id>?",
                new String[]{String.valueOf(afterId)}, "_id")) {
            while (cursor != null && cursor.moveToNext()) {
                last = cursor.getLong(0);
                if (isSecret(cursor.getLong(1))) {
                    timers.put(last, new SecretChatInfo(cursor.getLong(1), SystemClock.elapsedRealtime() + getTimeoutSeconds() * 1000L));
                }
            }
        }
        return last;
    }

    /** Deletes the timed messages whose time is up. */
    public void deleteExpired() {
        ArrayList<Long> expired = new ArrayList<>();
        synchronized (this) {
            for (Object entry : timers.entrySet()) {
                if (((SecretChatInfo) ((Map.Entry) entry).getValue()).expiresAt <= SystemClock.elapsedRealtime()) {
                    expired.add((Long) ((Map.Entry) entry).getKey());
                }
            }
            for (Long id : expired) {
                timers.remove(id);
            }
        }
        for (Long id : expired) {
            context.getContentResolver().delete(ContentUris.withAppendedId(Provider.MESSAGES_URI, id), null, null);
        }
        timeNewMessages();
    }
}
