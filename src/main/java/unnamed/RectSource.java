package unnamed;

import android.graphics.Rect;

/** Gives the epicenter of a transition; null for none. */
public abstract class RectSource {
    public abstract Rect getRect();
}
