package unnamed;

import android.app.Activity;
import android.provider.Settings;

import com.soltetix.messenger.AppHelpers;

/** Chat heads: the answer to the overlay-permission request that switching them on makes. */
public final class ChatHeadHelper {

    /**
     * True when requestCode is the overlay-permission request; chat heads are then switched on
     * exactly when the overlay is allowed.
     */
    public static boolean handleResult(Activity activity, int requestCode) {
        if (requestCode != ProfileClickListener.OVERLAY_REQUEST) {
            return false;
        }
        AppHelpers.getApp(activity).getPrefs().sharedPreferences.edit()
                .putBoolean("chatHeads", Settings.canDrawOverlays(activity)).apply();
        return true;
    }
}
