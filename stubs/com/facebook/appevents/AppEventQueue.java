// Stand-in for com.facebook.appevents.AppEventQueue: app events queued in memory; a flush sends nothing (no network), so they stay.
package com.facebook.appevents;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AppEventQueue {
    public static final Map<AccessTokenAppIdPair, SessionEventsState> queue = new LinkedHashMap<>();
    public static volatile FlushReason lastFlushReason;

    private AppEventQueue() {
    }

    private static SessionEventsState state(AccessTokenAppIdPair key) {
        SessionEventsState state = queue.get(key);
        if (state == null) {
            queue.put(key, state = new SessionEventsState());
        }
        return state;
    }

    /** Queues one event. */
    public static synchronized void d(AccessTokenAppIdPair key, AppEvent event) {
        state(key).events.add(event);
    }

    /** Puts back events that could not be sent. */
    public static synchronized void a(AccessTokenAppIdPair key, SessionEventsState events) {
        state(key).events.addAll(events.events);
    }

    /** Flushes: without a network the events stay queued. */
    public static void b(FlushReason reason) {
        lastFlushReason = reason;
    }
}
