/*
 * Listens to the fragment transition that holds the enter and exit transitions. On start it calls
 * impl.replaceTargets on each with its view list and null as the new targets. On end it removes
 * itself, so it acts once per run.
 */
package unnamed;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import java.util.ArrayList;

/** When the whole fragment transition starts, the enter and exit transitions let go of their views. */
public final class TargetsListener extends TransitionListenerAdapter {
    public final TransitionImpl impl;
    public final Object enterTransition;
    public final ArrayList enteringViews;
    public final Object exitTransition;
    public final ArrayList exitingViews;

    public TargetsListener(TransitionImpl impl, Object enterTransition, ArrayList enteringViews,
            Object exitTransition, ArrayList exitingViews) {
        this.impl = impl;
        this.enterTransition = enterTransition;
        this.enteringViews = enteringViews;
        this.exitTransition = exitTransition;
        this.exitingViews = exitingViews;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        // Either transition may be absent, and each is handled only when present.
        if (enterTransition != null) {
            impl.replaceTargets(enterTransition, enteringViews, null);
        }
        if (exitTransition != null) {
            impl.replaceTargets(exitTransition, exitingViews, null);
        }
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // Removing the listener at the end keeps it from firing again if the same transition
        // object is reused.
        transition.removeListener(this);
    }
}
