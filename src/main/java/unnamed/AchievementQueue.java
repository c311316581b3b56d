package unnamed;

import android.app.Activity;
import android.content.Context;

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.g10n.G10nReceiver;

import java.util.ArrayDeque;

/** The achievements reached and not yet shown: one unlocked dialog at a time over the app's current screen. */
public final class AchievementQueue {
    static final ArrayDeque<ScoreCategory> pending = new ArrayDeque<>();
    // The last dialog closed for a share: the rest wait until the main screen starts again
    static boolean sharing;

    /** A newly reached achievement: shown at once over the current screen unless a dialog is up or no screen is. */
    public static void add(Context context, ScoreCategory category) {
        pending.add(category);
        Activity activity = AppHelpers.getApp(context).baseActivity;
        if (!G10nReceiver.dialogShown && activity != null) {
            proceed(activity);
        }
    }

    /** The dialog closed (or there was none): the next achievement shows over the activity. */
    public static void proceed(Activity activity) {
        G10nReceiver.dialogShown = false;
        if (sharing || activity.isFinishing()) {
            sharing = false;
            return;
        }
        ScoreCategory next = pending.poll();
        if (next != null) {
            new AchievementAction(activity, next, 0).invoke();
        }
    }

    /** The achievement goes to the share screen, so its dialog's closing does not show the next one. */
    public static void proceedAfterShare(Activity activity) {
        sharing = true;
    }
}
