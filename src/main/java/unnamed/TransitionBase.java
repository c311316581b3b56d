package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.FragmentTransitionImpl;

/** androidx.fragment's transition support base, with the screen-bounds helper the transition code calls statically. */
public abstract class TransitionBase extends FragmentTransitionImpl {
    /** Sets rect to view's bounds in screen coordinates (SwitchRunnable kind 5 runs it for a transition epicenter). */
    public static void getBoundsOnScreen(Rect rect, View view) {
        if (view.isAttachedToWindow()) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        }
    }
}
