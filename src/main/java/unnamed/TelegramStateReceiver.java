/*
 * Asks the chat activity, on every broadcast it receives, to recheck its inline Telegram view and
 * then its invite banner. The context and the intent's contents are not read.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltetix.messenger.chat.ChatActivity;

/** Telegram's state changed: the chat's Telegram banners are checked again. */
public final class TelegramStateReceiver extends BroadcastReceiver {
    public final ChatActivity activity;

    public TelegramStateReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.showNextInlineView(true);
        activity.showInviteBanner();
    }
}
