package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * End of a shown interstitial (kind 0) or rewarded ad (kind 1): the used ad is dropped and
 * onComplete runs; for a rewarded ad only when the reward was earned, and the next one is loaded.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final AdManager adManager;
    public final Action onComplete;
    public final int kind;

    public FullScreenCallback(AdManager adManager, Action onComplete, int kind) {
        this.adManager = adManager;
        this.onComplete = onComplete;
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        adManager.onAdLoadFailed(kind == 0 ? 1 : 2, kind == 0 ? "InterstitialShow" : "RewardedShow", error.getMessage());
        finish();
    }

    private void finish() {
        if (kind == 0) {
            adManager.interstitialAd = null;
            onComplete.invoke();
            return;
        }
        adManager.rewardedAd = null;
        boolean rewarded = adManager.rewardedPending;
        adManager.rewardedPending = false;
        adManager.loadRewardedAd();
        if (rewarded) {
            onComplete.invoke();
        }
    }
}
