// Stand-in for com.facebook.appevents.internal.ActivityLifecycleTracker: the current session's activity and resume time.
package com.facebook.appevents.internal;

import android.content.Context;

public final class ActivityLifecycleTracker {
    public static volatile String currentActivityName;
    public static volatile long currentActivityResumedAt;

    private ActivityLifecycleTracker() {
    }

    /** An activity was resumed at this time. */
    public static void b(long resumedAt, String activityName, Context context) {
        currentActivityName = activityName;
        currentActivityResumedAt = resumedAt;
    }
}
