/*
 * Holds the view rather than its observer, so removal goes through the view's current tree
 * observer.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/** Runs the callback once, after the view's next layout pass. */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final Callback callback;

    public LayoutListener(View view, Callback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so layout changes the callback causes cannot call it again; it receives
        // null.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        callback.invoke(null);
    }
}
