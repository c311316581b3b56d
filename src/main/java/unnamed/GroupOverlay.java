package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class GroupOverlay {
    public final OverlayView overlayView;
    public InsetValue state = InsetValue.EMPTY;
    public InsetValue nextState = InsetValue.EMPTY;
    public final ArrayList pending = new ArrayList();
    public int backgroundColor;

    public GroupOverlay(ViewGroup host) {
        Drawable background = host.getBackground();
        // Only a plain color background is remembered; any other drawable, or none, gives 0.
        this.backgroundColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
        final OverlayView overlayView = new OverlayView(this, host.getContext(), host);
        this.overlayView = overlayView;
        overlayView.setWillNotDraw(true);
        DelayedAction callback = new DelayedAction(this, 20);
        WeakHashMap weakHashMap = ViewCompatCache.cache;
        ViewHelper.setListener(overlayView, callback);
        ViewCallbacks.install(overlayView, new GroupOverlayCallback(this));
        // Index 0 makes the overlay the first child, so it is drawn beneath the host's other
        // children.
        host.addView(overlayView, 0);
    }
}
