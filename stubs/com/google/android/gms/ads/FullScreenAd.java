// Stand-in for what the Google Mobile Ads full-screen formats share: a blank ad that reports shown, then dismissed.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    final String adUnitId;
    FullScreenContentCallback callback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    // Shows nothing: the callback hears shown and impression, then the reward (if any), then dismissed.
    protected void present(Activity activity, Runnable reward) {
        FullScreenContentCallback c = callback;
        MobileAds.post(() -> {
            if (c != null) {
                c.onAdShowedFullScreenContent();
                c.onAdImpression();
            }
            if (reward != null) {
                reward.run();
            }
            if (c != null) {
                c.onAdDismissedFullScreenContent();
            }
        });
    }

    protected static <T> void deliver(AdLoadCallback<T> callback, T ad) {
        MobileAds.post(() -> callback.onAdLoaded(ad));
    }
}
