// Stand-in for com.google.android.datatransport.runtime.synchronization.SynchronizationGuard (its CriticalSection).
package com.google.android.datatransport.runtime.synchronization;

/**
 * Has no runCriticalSection, unlike the library interface, which runs a CriticalSection under its
 * lock.
 */
public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
