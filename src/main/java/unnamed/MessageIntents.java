package unnamed;

import android.content.Context;
import android.content.Intent;

import com.soltetix.messenger.airmsg.AirMsgChatActivity;

/** Intents that open the conversation of a message shown outside its chat. */
public final class MessageIntents {
    private MessageIntents() {
    }

    /** An AirMsg message (transport type 3) opens the AirMsg chat with the peer of its thread. */
    public static Intent createIntent(MessageRecord record, Context context) {
        return new Intent(context, AirMsgChatActivity.class)
                .putExtra(AirMsgChatActivity.EXTRA_ADDRESS, SmsHelper.getNumberForThreadId(context, record.threadId));
    }
}
