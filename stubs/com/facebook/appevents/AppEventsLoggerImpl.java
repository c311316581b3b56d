// Stand-in for com.facebook.appevents.AppEventsLoggerImpl: logs the app's activation into the event queue.
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLoggerImpl {
    public final AccessTokenAppIdPair key;

    public AppEventsLoggerImpl(AccessTokenAppIdPair key) {
        this.key = key;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Logs that the app was activated. */
        public static void b(Context context, AppEventsLoggerImpl logger) {
            AppEventQueue.d(logger.key, new AppEvent("fb_mobile_activate_app", null));
        }
    }
}
