/*
 * A callback bound to an AirMsgChatActivity, whose behaviour is chosen by the type code fixed at
 * construction. Type 0 takes a deleted-message count and shows a snackbar. Type 1 takes a new chat
 * id, stores it on the activity and reloads the messages fragment. Any other code takes a Uri,
 * clears the fragment's selection when the Uri is present, and logs a sent-message analytics
 * event. Every branch returns UnitValue.INSTANCE.
 */
package unnamed;

import android.net.Uri;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.airmsg.AirMsgChatActivity;
import com.soltetix.messenger.chat.ChatMessagesFragment;

import kotlin.jvm.internal.Intrinsics;

import messages.messenger.messages.R;

public final class AirMsgChatCallback implements Callback {
    public final int type;
    public final AirMsgChatActivity activity;

    public AirMsgChatCallback(AirMsgChatActivity airMsgChatActivity, int i) {
        this.type = i;
        this.activity = airMsgChatActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                Integer n = (Integer) obj;
                boolean aBoolean = this.activity.isFinishing();
                // No snackbar when the activity is finishing or the count is null, zero or
                // negative. For example, a count of 2 shows it.
                if ((!aBoolean) && (n != null) && (n > 0)) {
                    ChatBinding binding = this.activity.binding;
                    if (binding == null) {
                        // An unset binding throws UninitializedPropertyAccessException here rather
                        // than a NullPointerException on the container.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Snackbar.make((ConstraintLayout) binding.container, R.string.chat_message_deleted, Snackbar.LENGTH_LONG).show();
                }
                break;
            }
            case 1: {
                Long newChatId = (Long) obj;
                // A null id becomes 0, and an attached fragment is reloaded with the id just
                // stored.
                this.activity.chatId = newChatId != null ? newChatId.longValue() : 0L;
                ChatMessagesFragment fragment = this.activity.getMessagesFragment();
                if (fragment != null) {
                    fragment.reload(this.activity.chatId);
                    break;
                }
                break;
            }
            default: {
                Uri uri = (Uri) obj;
                // The analytics event below is logged whether or not the Uri is null.
                if (uri != null) {
                    ChatMessagesFragment fragment = this.activity.getMessagesFragment();
                    if (fragment != null) {
                        fragment.clearSelection();
                    }
                }

                AirMsgChatActivity activity = this.activity;

                App.AnalyticsEvent event = App.AnalyticsEvent.MessageSent;
                // Parameters are passed as alternating key and value strings.
                String[] params = new String[]{"transport", "AirMsg", "type", "text/plain"};
                AppHelpers.logEvent(activity, event, params);
                break;
            }
        }

        return UnitValue.INSTANCE;
    }
}
