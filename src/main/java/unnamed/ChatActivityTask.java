/*
 * Pulses the chat screen's secret-chat button to draw the eye to it. The button is reset to normal
 * scale, then grown to 1.3 times its size and shrunk back.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import com.soltetix.messenger.chat.ChatActivity;

/** A posted step of the chat screen's feature hints: kind 7 pulses the secret-chat button after the walking-mode one. */
public final class ChatActivityTask implements Runnable {
    public final ChatActivity activity;
    public final int kind;

    public ChatActivityTask(ChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        View view = activity.secretChatButton;
        // The button may not exist on this screen, and then nothing animates.
        if (view == null) {
            return;
        }
        // The scale is reset first, so a pulse that starts while an earlier one is still running
        // does not grow from an already enlarged size.
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1.3f), PropertyValuesHolder.ofFloat("scaleY", 1.3f));
        pulse.setDuration(300);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        // Three repeats in REVERSE mode give four 300 ms legs (up, down, up, down), so the button
        // is back at scale 1 after 1.2 s.
        pulse.setRepeatCount(3);
        pulse.start();
    }
}
