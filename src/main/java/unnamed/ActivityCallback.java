package unnamed;

import android.app.Activity;

/** Run when a dialog over the activity closes; 3, the achievement unlocked dialog: the next achievement shows. */
public final class ActivityCallback implements Action {
    public final Activity activity;
    public final int kind;

    public ActivityCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        AchievementQueue.proceed(activity);
        return UnitValue.INSTANCE;
    }
}
