/*
 * Reports the end of a rewarded ad load to its AdManager. On failure it passes the message on and
 * clears the ad; on success it logs an analytics event, counts the load in adStats[2] and stores
 * the ad. Both paths reset rewardedLoading.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;

public final class RewardedAdCallback extends RewardedAdLoadCallback {

   public final AdManager owner;

   public RewardedAdCallback(AdManager owner) {
      this.owner = owner;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError adError) {
      // The getClass calls throw NullPointerException on a null argument or message.
      adError.getClass();

      String errorMessage = adError.getMessage();
      errorMessage.getClass();

      AdManager owner = this.owner;
      owner.onAdLoadFailed(2, "Rewarded", errorMessage);
      owner.rewardedAd = null;
      owner.rewardedLoading = false;
   }

   @Override
   public final void onAdLoaded(RewardedAd loadedAd) {
      loadedAd.getClass();

      AppHelpers.logDebug("AdManager.loadRewardedAd", "Rewarded ad loaded");

      AdManager owner = this.owner;
      AppHelpers.logEvent(
              owner.app,
              App.AnalyticsEvent.AdEvent,
              "type",
              "RewardedLoaded");

      owner.adStats[2].loadedCount++;
      owner.rewardedLoading = false;
      owner.rewardedAd = loadedAd;
   }
}
