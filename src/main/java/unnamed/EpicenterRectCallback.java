package unnamed;

import android.graphics.Rect;

import androidx.transition.Transition;

/** A transition's epicenter: kind 0 the bounds of a view, always; kind 1 a given rectangle, none when it is empty. */
public final class EpicenterRectCallback extends Transition.EpicenterCallback {
    public final int kind;
    public final Rect epicenter;

    public EpicenterRectCallback(int kind, Rect epicenter) {
        this.kind = kind;
        this.epicenter = epicenter;
    }

    @Override
    public Rect onGetEpicenter(Transition transition) {
        if (kind == 1 && (epicenter == null || epicenter.isEmpty())) {
            return null;
        }
        return epicenter;
    }
}
