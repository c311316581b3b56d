/*
 * When a SIM is chosen, resends the stored text, data and content type through
 * ChatActivity.sendSms, using the chosen subscription's id.
 */
package unnamed;

import android.telephony.SubscriptionInfo;

import com.soltetix.messenger.chat.ChatActivity;

/** A SIM picked in the chooser that sendSms opened: the same message is sent through it. */
public final class SimChoiceListener implements Action {
    public final ChatActivity activity;
    public final String text;
    public final String contentType;
    public final byte[] data;
    public final SubscriptionInfo info;
    public final int kind;

    public SimChoiceListener(ChatActivity activity, String text, String contentType, byte[] data, SubscriptionInfo info, int kind) {
        this.activity = activity;
        this.text = text;
        this.contentType = contentType;
        this.data = data;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // sendSms takes data before contentType, the reverse of the constructor's order. Only the
        // subscription id is passed, not the whole SubscriptionInfo.
        activity.sendSms(info.getSubscriptionId(), text, data, contentType);
        return UnitValue.INSTANCE;
    }
}
