package unnamed;

import android.view.View;

/** The bounds of a view while its corners are animated apart; applied once both corners moved. */
public final class RectAnimationState {
    public final View view;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int topLeftCount;
    public int bottomRightCount;

    public RectAnimationState(View view) {
        this.view = view;
    }
}
