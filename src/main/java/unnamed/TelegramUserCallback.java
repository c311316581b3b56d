package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.soltetix.messenger.chat.ChatActivity;

/**
 * The Telegram lookup of the chat's contact (try tryCount): null means the lookup failed and it is
 * tried again a second later; a nonzero id is the contact's Telegram chat, which sends go to; 0
 * means the contact is not on Telegram, so the invite banner may show.
 */
public final class TelegramUserCallback implements Callback {
    public final ChatActivity activity;
    public final int tryCount;
    public final int kind;

    public TelegramUserCallback(ChatActivity activity, int tryCount, int kind) {
        this.activity = activity;
        this.tryCount = tryCount;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        ChatActivity activity = this.activity;
        if (result == null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> activity.loadTelegramUser(tryCount + 1), 1000L);
        } else if ((Long) result != 0L) {
            activity.threadId = (Long) result;
        } else {
            activity.inviteId = activity.address.hashCode() & 0xffffffffL;
            activity.showInviteBanner();
        }
        return UnitValue.INSTANCE;
    }
}
