package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * App foregrounded (kind 0): a rewarded ad is loaded ahead of use. App backgrounded (kind 1): the
 * pending banner reloads stop until a screen attaches its banner again.
 */
public final class AppStateReceiver extends BroadcastReceiver {
    public final AdManager adManager;
    public final int kind;

    public AppStateReceiver(AdManager adManager, int kind) {
        this.adManager = adManager;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 0) {
            adManager.loadRewardedAd();
        } else {
            AdSlot.handler.removeCallbacksAndMessages(null);
        }
    }
}
