// Stand-in for com.facebook.appevents.codeless.CodelessLoggingEventListener: a codeless event goes to the event queue.
package com.facebook.appevents.codeless;

import android.os.Bundle;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;

public final class CodelessLoggingEventListener {
    private CodelessLoggingEventListener() {
    }

    public static void a(Bundle parameters, String eventName) {
        AppEventQueue.d(new AccessTokenAppIdPair(null, null), new AppEvent(eventName, parameters));
    }
}
