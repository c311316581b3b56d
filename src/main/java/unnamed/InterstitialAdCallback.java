/*
 * Records the outcome of an interstitial load into AdManager's shared state, which
 * InterstitialWaiter polls.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;

/** Result of an interstitial load: the ad is cached with its load time, or the failure counted. */
public final class InterstitialAdCallback extends InterstitialAdLoadCallback {
    public final AdManager adManager;

    public InterstitialAdCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        AppHelpers.logEvent(adManager.app, App.AnalyticsEvent.AdEvent, "type", "InterstitialLoaded");
        // Slot 1 of adStats is the interstitial one, the same index passed to onAdLoadFailed
        // below.
        ++adManager.adStats[1].loadedCount;
        adManager.interstitialAd = ad;
        adManager.interstitialLoadedTime = System.currentTimeMillis();
        adManager.interstitialLoading = false;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Clearing the loading flag on failure makes a waiting InterstitialWaiter give up at its
        // next poll instead of running out its 5 s.
        adManager.interstitialLoading = false;
        adManager.onAdLoadFailed(1, "Interstitial", error.getMessage());
    }
}
