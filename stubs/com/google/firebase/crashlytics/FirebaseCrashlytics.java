// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics: keys and exceptions go to a CrashlyticsCore kept in memory.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    public final CrashlyticsCore core = new CrashlyticsCore();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        CrashlyticsCore.h(core, java.util.Collections.singletonMap(key, value));
    }

    public void recordException(Throwable throwable) {
        // A null throwable is stored here, whereas Crashlytics ignores it.
        CrashlyticsCore.c(core, throwable);
    }
}
