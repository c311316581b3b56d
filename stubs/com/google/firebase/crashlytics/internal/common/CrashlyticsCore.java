// Stand-in for com.google.firebase.crashlytics.internal.common.CrashlyticsCore: custom keys, logs and non-fatal exceptions held in memory.
package com.google.firebase.crashlytics.internal.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CrashlyticsCore {
    public final Map<String, String> customKeys = new LinkedHashMap<>();
    public final List<String> logs = new ArrayList<>();
    public final List<Throwable> exceptions = new ArrayList<>();

    /** Sets custom keys. */
    public static synchronized void h(CrashlyticsCore core, Map<String, String> keys) {
        core.customKeys.putAll(keys);
    }

    /** Records a non-fatal exception. */
    public static synchronized void c(CrashlyticsCore core, Throwable throwable) {
        core.exceptions.add(throwable);
    }

    /** Adds a log line. */
    public static synchronized void d(CrashlyticsCore core, String message) {
        core.logs.add(message);
    }

    /** Adds a log line stamped with the time it was written. */
    public static void e(CrashlyticsCore core, long timestamp, String message) {
        d(core, timestamp + " " + message);
    }

    /** Records a non-fatal exception together with keys for it. */
    public static synchronized void i(CrashlyticsCore core, Throwable throwable, Map<String, String> keys) {
        core.customKeys.putAll(keys);
        core.exceptions.add(throwable);
    }
}
