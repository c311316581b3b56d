package unnamed;

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.SplashActivity;

/** After the consent check: wait for the background loading (DispatchRunnable 26), then the app-open ad. */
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
        new DispatchRunnable(activity, 26).run();
        activity.showAppOpenAd();
        return UnitValue.INSTANCE;
    }
}
