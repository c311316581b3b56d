// Stand-in for com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator (the report-sent continuation).
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public final class SessionReportingCoordinator {
    /** Whether the report was sent. */
    public static Boolean b(SessionReportingCoordinator coordinator, Task<?> sendTask) {
        return sendTask.isSuccessful();
    }
}
