package unnamed;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.soltetix.messenger.BaseActivity;

import kotlin.jvm.internal.Ref;

/**
 * Gets the loaded app-open ad, or null: shows it over the activity, or goes on with the action.
 * Runs only while the guard is set, i.e. before the 5 s give-up (TaskDispatcher 0), and clears it.
 */
public final class AppOpenCallback implements Callback {
    public final Ref.BooleanRef pending;
    public final BaseActivity activity;
    public final Action action;
    public final AdManager adManager;

    public AppOpenCallback(Ref.BooleanRef pending, BaseActivity activity, Action action, AdManager adManager, int kind) {
        this.pending = pending;
        this.activity = activity;
        this.action = action;
        this.adManager = adManager;
    }

    @Override
    public Object invoke(Object ad) {
        if (!pending.element) {
            return UnitValue.INSTANCE;
        }
        pending.element = false;
        if (ad == null || activity.isFinishing()) {
            action.invoke();
            return UnitValue.INSTANCE;
        }
        AppOpenAd appOpenAd = (AppOpenAd) ad;
        appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(adManager, action));
        appOpenAd.show(activity);
        return UnitValue.INSTANCE;
    }
}
