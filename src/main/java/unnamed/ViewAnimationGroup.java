/*
 * Runs a set of AnimatedTarget view animations as one group. start gives each target the group's
 * shared duration, interpolator and listener, then starts that view's animator, and cancel stops
 * every target. The started flag makes repeated start calls do nothing, and cancel does nothing
 * before a start.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewAnimationGroup {
    public final ArrayList animators = new ArrayList();
    public Interpolator interpolator;
    public AnimatorListener listener;
    public boolean started;
    /**
     * The duration of every animator; -1 means each keeps its own. Only values of 0 or more are applied.
     */
    public long delay = -1;
    public final AnimatorUpdateListener updateListener = new AnimatorUpdateListener(this);

    public final void cancel() {
        if (!this.started) {
            return;
        }
        Iterator it = this.animators.iterator();
        while (it.hasNext()) {
            ((AnimatedTarget) it.next()).cancel();
        }
        this.started = false;
    }

    public final void start() {
        if (this.started) {
            return;
        }
        Iterator it = this.animators.iterator();
        while (it.hasNext()) {
            AnimatedTarget animatedTarget = (AnimatedTarget) it.next();
            long delay = this.delay;
            if (delay >= 0) {
                animatedTarget.setDuration(delay);
            }
            Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                // A target whose view can no longer be obtained from viewRef is skipped, both here
                // and when starting.
                View view = (View) animatedTarget.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            if (this.listener != null) {
                // Targets report to the shared updateListener built with this group rather than to
                // listener itself, and nothing is attached when listener is null.
                animatedTarget.setListener(this.updateListener);
            }
            View view = (View) animatedTarget.viewRef.get();
            if (view != null) {
                view.animate().start();
            }
        }
        // The flag is set only after every target has been started.
        this.started = true;
    }
}
