package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltetix.messenger.App;

import java.util.LinkedHashMap;
import java.util.Map;

import messages.messenger.messages.R;

/**
 * Secret chats: a conversation marked secret (chatSecret + thread id) shows its messages only for
 * the chosen time (getTimeoutSeconds) and is kept out of screenshots. timers holds the timed
 * messages by message id (SecretChatInfo).
 */
public final class SecretChatManager {
    public final Context context;
    public final SharedPreferences prefs;
    public final Map timers = new LinkedHashMap();
    public final boolean enabled = true;
    /** The toolbar icons of a secret and of a normal chat. */
    public final int activeIcon = R.drawable.ic_secretchat_active;
    public final int inactiveIcon = R.drawable.ic_secretchat_inactive;

    public SecretChatManager(App app) {
        this.context = app;
        this.prefs = app.getSharedPreferences("secretchat", 0);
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
        return info != null ? Math.max(0L, info.expiresAt - System.currentTimeMillis()) : 0L;
    }
}
