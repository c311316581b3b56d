/*
 * Hides a view with GONE, so it also gives up its layout space.
 */
package unnamed;

import android.view.View;

/** View visibility helpers. */
public final class ViewVisibility {
    private ViewVisibility() {
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
