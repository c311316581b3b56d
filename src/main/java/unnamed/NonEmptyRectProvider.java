/*
 * Supplies a Rect by mode: mode 0 returns it unchanged, and any other mode returns null when the
 * rect is empty. For example, Rect(0, 0, 0, 10) gives null in mode 1.
 */
package unnamed;

import android.graphics.Rect;

public final class NonEmptyRectProvider extends RectSource {
    public final int mode;
    public final Rect rect;

    public NonEmptyRectProvider(int mode, Rect rect) {
        this.mode = mode;
        this.rect = rect;
    }

    @Override
    public final Rect getRect() {
        switch (mode) {
            case 0:
                return this.rect;
            default:
                if (this.rect.isEmpty()) {
                    return null;
                }
                return this.rect;
        }
    }
}
