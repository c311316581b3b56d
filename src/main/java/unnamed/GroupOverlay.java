/*
 * Inserts an overlay view as the first child of a host view group and registers it for window
 * inset changes and inset animations, recording the host's solid background color.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;

public final class GroupOverlay {
    public final OverlayView overlayView;
    /**
     * Both inset fields start as Insets.NONE, zero on every side.
     */
    public Insets insets = Insets.NONE;
    public Insets insetsIgnoringVisibility = Insets.NONE;
    public final ArrayList drawables = new ArrayList();
    public int backgroundColor;

    public GroupOverlay(ViewGroup host) {
        Drawable background = host.getBackground();
        // Only a ColorDrawable background yields a color; any other background, or none, leaves 0.
        this.backgroundColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
        final OverlayView overlayView = new OverlayView(this, host.getContext(), host);
        this.overlayView = overlayView;
        // Tells the framework this view does no drawing of its own, so its onDraw can be skipped.
        overlayView.setWillNotDraw(true);
        CallbackDispatcher callback = new CallbackDispatcher(this, 20);
        ViewCompat.setOnApplyWindowInsetsListener(overlayView, callback);
        ViewCompat.setWindowInsetsAnimationCallback(overlayView, new GroupOverlayCallback(this));
        // Index 0 places the overlay before the host's existing children in drawing order.
        host.addView(overlayView, 0);
    }
}
