package unnamed;

import android.view.View;

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.ChatInputFragment;
import com.soltetix.messenger.chat.ChatMessagesFragment;

/**
 * The result of a Telegram send (true when Telegram took the message). From the chat screen a
 * contact who is not on Telegram gets it by SMS instead; a message sent later (outgoing) is logged
 * when it fails.
 */
public final class SendResultCallback implements Callback {
    public final ChatActivity activity;
    public final String text;
    public final String contentType;
    public final byte[] data;
    public final OutgoingMessage outgoing;

    public SendResultCallback(ChatActivity activity, String text, String contentType, byte[] data) {
        this.activity = activity;
        this.text = text;
        this.contentType = contentType;
        this.data = data;
        this.outgoing = null;
    }

    public SendResultCallback(OutgoingMessage outgoing, TelegramClient client, long chatId) {
        this.activity = null;
        this.text = null;
        this.contentType = null;
        this.data = null;
        this.outgoing = outgoing;
    }

    @Override
    public final Object invoke(Object result) {
        boolean sent = Boolean.TRUE.equals(result);
        if (activity == null) {
            if (!sent) {
                AppHelpers.logDebug("TelegramClient.sendMessage", "Failed to send message " + outgoing.message.id);
            }
            return UnitValue.INSTANCE;
        }
        // A contact without a Telegram chat gets the message by SMS; a Telegram send that failed
        // stays stored as failed (and goes by SMS later, DelayedSendReceiver).
        if (!sent && activity.threadId == null) {
            ChatInputFragment inputFragment = activity.getInputFragment();
            activity.sendSms(inputFragment != null ? inputFragment.subscriptionId : -1, text, data, contentType);
            return UnitValue.INSTANCE;
        }
        activity.binding.progressBar.setVisibility(View.GONE);
        ChatMessagesFragment fragment = activity.getMessagesFragment();
        if (fragment != null) {
            fragment.reload(0L);
        }
        return UnitValue.INSTANCE;
    }
}
