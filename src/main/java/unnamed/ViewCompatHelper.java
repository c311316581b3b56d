/*
 * Forwards transition alpha and frame-bounds calls straight to View. Callers use the shared IMPL
 * instance for alpha and the static method for bounds.
 */
package unnamed;

import android.view.View;

/** The view properties transitions animate that View offers only from API 29. */
public final class ViewCompatHelper {
    public static final ViewCompatHelper IMPL = new ViewCompatHelper();

    public float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
