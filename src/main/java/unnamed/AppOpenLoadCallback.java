/*
 * Receives the app-open load result from the Mobile Ads SDK and counts it in AdManager.adStats[4].
 * It passes the ad, or null on failure, to the AppOpenCallback, which decides whether to show it.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;

/** Result of an app-open load, handed to the AppOpenCallback (null on failure). */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdManager adManager;
    public final AppOpenCallback callback;

    public AppOpenLoadCallback(AdManager adManager, AppOpenCallback callback) {
        this.adManager = adManager;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        AppHelpers.logEvent(adManager.app, App.AnalyticsEvent.AdEvent, "type", "AppOpenLoaded");
        ++adManager.adStats[4].loadedCount;
        // AppOpenCallback does nothing once its pending flag is cleared, so a result that comes
        // late is dropped.
        callback.invoke(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        adManager.onAdLoadFailed(4, "AppOpen", error.getMessage());
        callback.invoke(null);
    }
}
