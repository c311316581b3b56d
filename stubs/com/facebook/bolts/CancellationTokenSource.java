// Stand-in for com.facebook.bolts.CancellationTokenSource.
package com.facebook.bolts;

public final class CancellationTokenSource {
    private volatile boolean cancelled;
    public final CancellationToken token = new CancellationToken(this);

    public boolean isCancellationRequested() {
        return cancelled;
    }

    public void cancel() {
        // Only sets the flag; Bolts also runs any registered callbacks.
        cancelled = true;
    }

    /** A scheduled cancellation came due. */
    public static void b(CancellationTokenSource source) {
        source.cancel();
    }
}
