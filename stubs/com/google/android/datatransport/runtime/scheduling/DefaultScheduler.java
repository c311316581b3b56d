// Stand-in for com.google.android.datatransport.runtime.scheduling.DefaultScheduler: events are stored, never uploaded (no network).
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public final class DefaultScheduler {
    public final EventStore eventStore;

    public DefaultScheduler(EventStore eventStore) {
        this.eventStore = eventStore;
    }

    /** The critical section of scheduling: persist the event. */
    public static Object a(DefaultScheduler scheduler, TransportContext context, EventInternal event) {
        scheduler.eventStore.persist(context, event);
        return null;
    }
}
