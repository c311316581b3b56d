/*
 * Saves the picked timeout on the app's secret-chat settings, closes the chooser if its reference
 * is filled in, and rebuilds the options menu.
 */
package unnamed;

import com.soltetix.messenger.chat.ChatActivity;

import kotlin.jvm.internal.Ref;

/** A secret-chat message timeout picked (seconds): it is stored, and the chooser in holder closes. */
public final class TimeoutChoiceListener implements Action {
    public final ChatActivity activity;
    public final Integer seconds;
    public final Ref.ObjectRef holder;

    public TimeoutChoiceListener(ChatActivity activity, Integer seconds, Ref.ObjectRef holder) {
        this.activity = activity;
        this.seconds = seconds;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        activity.getAppInstance().getSecretChat().setTimeoutSeconds(seconds);
        // The dialog reference lives in a shared holder, so it can still be null. In that case
        // only the save and the menu refresh happen.
        if (holder.element != null) {
            ((ChoiceDialog) holder.element).dismiss();
        }
        activity.invalidateOptionsMenu();
        return UnitValue.INSTANCE;
    }
}
