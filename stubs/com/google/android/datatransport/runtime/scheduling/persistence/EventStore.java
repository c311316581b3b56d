// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.EventStore.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore {
    void persist(TransportContext context, EventInternal event);

    /** Drops old events; returns how many. */
    int cleanUp();
}
