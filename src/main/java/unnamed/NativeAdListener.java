package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Failures of a native ad batch: the next loadNativeAds may start a new one. */
public final class NativeAdListener extends AdListener {
    public final AdManager adManager;

    public NativeAdListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        adManager.nativeLoading = false;
        adManager.onAdLoadFailed(3, "Native", error.getMessage());
    }
}
