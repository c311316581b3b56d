package unnamed;

import com.soltetix.messenger.SplashActivity;

/** Kind 0: reloads the conversation contact cache (in the background); kind 1: the app-open ad is over. */
public final class SplashAction implements Action {
    public final SplashActivity activity;
    public final int kind;

    public SplashAction(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            activity.getAppInstance().getConversationContactCache().reload();
        } else {
            activity.adShowing = false;
            activity.continueOnCreate();
        }
        return UnitValue.INSTANCE;
    }
}
