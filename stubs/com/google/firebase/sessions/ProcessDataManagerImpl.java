// Stand-in for com.google.firebase.sessions.ProcessDataManagerImpl (the process id lambda).
package com.google.firebase.sessions;

public final class ProcessDataManagerImpl {
    private ProcessDataManagerImpl() {
    }

    /** A new id for this process. */
    public static String c(UuidGenerator generator) {
        return generator.next().toString();
    }
}
