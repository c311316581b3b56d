package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltetix.messenger.main.MainActivity;

/** MainActivity's broadcasts: AirMsg status changed (kind 0), premium changed (kind 1). */
public final class MainReceiver extends BroadcastReceiver {
    public final MainActivity activity;
    public final int kind;

    public MainReceiver(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 0) {
            activity.updateAirMsgButton();
        } else {
            activity.updateBannerContainer();
            activity.updateBanner();
            activity.invalidateOptionsMenu();
        }
    }
}
