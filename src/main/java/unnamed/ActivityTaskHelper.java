package unnamed;

import android.app.Activity;

import com.soltetix.messenger.AppHelpers;

/** Failures of the tasks an activity starts (CallbackDispatcher kind 24). */
public final class ActivityTaskHelper {
    /** A failed task leaves the activity as it is; the failure is logged. */
    public static void handleFailure(Activity activity) {
        AppHelpers.logDebug("ActivityTaskHelper", "Task failed in " + activity.getClass().getSimpleName());
    }
}
