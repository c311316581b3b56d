/*
 * Wraps a view's ViewPropertyAnimator behind a weak reference, so calls made after the view is
 * collected do nothing instead of keeping it alive. Each method fetches the view again and
 * forwards the call to view.animate().
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import androidx.core.view.ViewPropertyAnimatorListener;
import java.lang.ref.WeakReference;

/** The property animator of one view, held weakly. */
public final class AnimatedTarget {
    public final WeakReference<View> viewRef;

    public AnimatedTarget(View view) {
        viewRef = new WeakReference<>(view);
    }

    public void setDuration(long duration) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
    }

    /** Reports the animation's start, end and cancel to the listener (null: none). */
    public void setListener(ViewPropertyAnimatorListener listener) {
        View view = viewRef.get();
        if (view != null) {
            // Passing null clears any earlier listener on the view's animator. Otherwise the
            // framework Animator callbacks are forwarded with the view, which the adapter
            // captures.
            view.animate().setListener(listener == null ? null : new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(view);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(view);
                }
            });
        }
    }

    /**
     * ViewPropertyAnimator.cancel reports onAnimationCancel to the listener before ending the
     * animation.
     */
    public void cancel() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }
}
