package unnamed;

import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.ChatInputFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

/**
 * Takes the chat's recipients one at a time with the same message. The message goes out once,
 * when the last recipient is taken: it is stored with the chat's whole address, and the sender
 * hands a copy to each recipient. The input is cleared then.
 */
public final class RecipientCallback implements BiFunctionType {
    public final ChatActivity activity;
    public final ArrayList remaining;
    public final Ref.ObjectRef self;

    public RecipientCallback(ChatActivity activity, ArrayList remaining, Ref.ObjectRef self) {
        this.activity = activity;
        this.remaining = remaining;
        this.self = self;
    }

    @Override
    public final Object invoke(Object recipient, Object message) {
        if (remaining.isEmpty()) {
            activity.sendMessage((String) message, null, null);
            ChatInputFragment inputFragment = activity.getInputFragment();
            if (inputFragment != null) {
                inputFragment.setText("");
            }
        }
        return UnitValue.INSTANCE;
    }
}
