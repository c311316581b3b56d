/*
 * Forwards the end of an androidx transition to a plain Runnable. Other transition events keep the
 * adapter's empty defaults.
 */
package unnamed;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

/** Runs its callback when the transition ends. */
public final class CancelEndListener extends TransitionListenerAdapter {
    public final Runnable callback;

    public CancelEndListener(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        callback.run();
    }
}
