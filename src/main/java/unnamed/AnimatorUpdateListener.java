/*
 * Merges the per-view callbacks of a ViewAnimationGroup into one start and one end for the group's
 * listener, passing null as the view.
 */
package unnamed;

import android.view.View;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/** Turns the animators' own callbacks into one start and one end for the whole group. */
public final class AnimatorUpdateListener extends ViewPropertyAnimatorListenerAdapter {
    public final ViewAnimationGroup group;
    public boolean startReported;
    public int ended;

    public AnimatorUpdateListener(ViewAnimationGroup group) {
        this.group = group;
    }

    @Override
    public void onAnimationStart(View view) {
        if (!startReported) {
            startReported = true;
            if (group.listener != null) {
                group.listener.onAnimationStart(null);
            }
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        // The group ends when the end count reaches the number of animators; for example, 3
        // animators need 3 ends. The counters then reset so the group can run again.
        if (++ended == group.animators.size()) {
            if (group.listener != null) {
                group.listener.onAnimationEnd(null);
            }
            ended = 0;
            startReported = false;
            group.started = false;
        }
    }
}
