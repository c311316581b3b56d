package unnamed;

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.SplashActivity;

/** After the consent check: the app-open ad, and the wait for the background loading (DispatchRunnable 26). */
public final class SplashCallback implements Callback {
    public final long started;
    public final SplashActivity activity;

    public SplashCallback(long started, SplashActivity activity) {
        this.started = started;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        AppHelpers.logDebug("SplashActivity.onCreate", "Consent checked after " + (System.currentTimeMillis() - started) + " ms");
        // The app-open ad starts first, so continueOnCreate waits for it (adShowing) before it leaves.
        activity.showAppOpenAd();
        new DispatchRunnable(activity, 26).run();
        return UnitValue.INSTANCE;
    }
}
