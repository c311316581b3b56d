// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface ClientHealthMetricsStore {
    Object loadClientMetrics();
}
