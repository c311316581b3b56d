// Stand-in for com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers: its lazily made worker executors.
package com.google.firebase.crashlytics.internal.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashlyticsWorkers {
    public static final class Companion {
        private Companion() {
        }

        /** The common worker. */
        public static ExecutorService a() {
            return Executors.newSingleThreadExecutor();
        }

        /** The disk-write worker. */
        public static ExecutorService b() {
            return Executors.newSingleThreadExecutor();
        }

        /** The data-collection worker. */
        public static ExecutorService c() {
            return Executors.newSingleThreadExecutor();
        }
    }
}
