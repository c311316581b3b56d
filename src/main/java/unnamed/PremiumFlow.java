package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.premium.InviteFriendsActivity;
import com.soltetix.messenger.premium.PremiumActivity;

/** The way to premium: the purchase screen, invite friends for a free month, and what follows a purchase. */
public final class PremiumFlow {
    public static final int INVITE_REQUEST = 12;

    private PremiumFlow() {
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, PremiumActivity.class);
    }

    public static void showInviteFriends(Activity activity) {
        activity.startActivityForResult(new Intent(activity, InviteFriendsActivity.class), INVITE_REQUEST);
    }

    // True for the result of a screen this flow opened (invite friends); a reward it gave counts as a purchase.
    public static boolean handleResult(Activity activity, int requestCode, int resultCode) {
        if (requestCode != INVITE_REQUEST) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            onPurchased(activity);
        }
        return true;
    }

    // The purchase screen closed: if premium now holds, every screen hears of it (ads go, badges change).
    public static void onPurchased(Activity activity) {
        if (AppHelpers.getApp(activity).getPrefs().isPremium()) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.soltetix.messenger.ACTION_PREMIUM_CHANGED"));
            activity.invalidateOptionsMenu();
        }
    }
}
