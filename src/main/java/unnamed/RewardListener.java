package unnamed;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;

/** The user watched the rewarded ad through: the reward is granted when the ad closes. */
public final class RewardListener implements OnUserEarnedRewardListener {
    public final AdManager adManager;
    public final int kind;

    public RewardListener(AdManager adManager, int kind) {
        this.adManager = adManager;
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        AppHelpers.logEvent(adManager.app, App.AnalyticsEvent.AdEvent, "type", "RewardedEarned");
        adManager.rewardedPending = true;
    }
}
