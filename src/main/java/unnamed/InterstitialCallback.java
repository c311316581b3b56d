package unnamed;

import com.soltetix.messenger.BaseActivity;

/** Runs after an interstitial (or in its place): the callback, then, for back, the screen closes. */
public final class InterstitialCallback implements Action {
    public final Action callback;
    public final int kind;
    public final BaseActivity activity;
    public final boolean back;

    public InterstitialCallback(Action callback, int kind, BaseActivity activity, boolean back) {
        this.callback = callback;
        this.kind = kind;
        this.activity = activity;
        this.back = back;
    }

    @Override
    public final Object invoke() {
        if (callback != null) {
            callback.invoke();
        }
        if (back) {
            activity.finishAfterTransition();
        }
        return UnitValue.INSTANCE;
    }
}
