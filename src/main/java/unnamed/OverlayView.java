package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/** The empty view a system-bar monitor adds to a root view to receive its insets and configuration changes. */
public final class OverlayView extends View {
    public final GroupOverlay monitor;
    public final ViewGroup host;

    public OverlayView(GroupOverlay monitor, Context context, ViewGroup host) {
        super(context);
        this.monitor = monitor;
        this.host = host;
    }

    /** A new configuration may bring a new background: the monitor keeps its colour. */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Drawable background = host.getBackground();
        monitor.backgroundColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
    }
}
