package unnamed;

import android.content.Intent;

import com.soltetix.messenger.main.MainActivity;
import com.soltetix.messenger.premium.CoinsPurchaseActivity;

/**
 * Buttons of MainActivity's coin reward dialog. Main button: after a free claim it offers 50 more
 * for a rewarded video, after that it just closes. Link: more free coins, or exchange them for stickers.
 */
public final class CoinsDialogListener implements Action {
    public final MainActivity activity;
    public final boolean free;
    public final boolean link;

    public CoinsDialogListener(boolean free, MainActivity activity) {
        this.activity = activity;
        this.free = free;
        this.link = false;
    }

    public CoinsDialogListener(MainActivity activity, boolean free) {
        this.activity = activity;
        this.free = free;
        this.link = true;
    }

    @Override
    public Object invoke() {
        MainActivity a = activity;
        if (!link) {
            if (free) {
                a.getAppInstance().getAdManager().showRewardedAd(a, () -> {
                    a.showCoinsReward(false);
                    return UnitValue.INSTANCE;
                });
            }
        } else if (free) {
            a.startActivity(new Intent(a, CoinsPurchaseActivity.class));
        } else {
            a.startActivity(a.getAppInstance().getAdManager().createOpenIntent("stickerStore"));
        }
        return UnitValue.INSTANCE;
    }
}
