package unnamed;

import android.view.View;

/** A view that EventHandler's mode 1 redraws on message 1. */
public final class ViewRefresher {
    public final View view;

    public ViewRefresher(View view) {
        this.view = view;
    }
}
