package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.main.MainActivity;

/** Opens the main screen on a link: the one kept for the next start, or the one given. */
public final class DeepLinkRouter {
    /**
     * Opens the link kept in AppPrefs (pendingLink) once, in place of the launch data. False when
     * no link is kept.
     */
    public static boolean handleDeepLink(Activity activity, Uri data, Bundle extras) {
        AppPrefs prefs = AppHelpers.getApp(activity).getPrefs();
        String link = prefs.getPendingLink();
        if (link == null) {
            return false;
        }
        prefs.setPendingLink(null);
        launch(activity, Uri.parse(link), extras);
        return true;
    }

    /** Starts MainActivity on a fresh task with the link as its data. */
    public static void launch(Activity activity, Uri data, Bundle extras) {
        Intent intent = new Intent(activity, MainActivity.class).setData(data).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
