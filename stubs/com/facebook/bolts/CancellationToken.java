// Stand-in for com.facebook.bolts.CancellationToken.
package com.facebook.bolts;

public final class CancellationToken {
    private final CancellationTokenSource source;

    CancellationToken(CancellationTokenSource source) {
        this.source = source;
    }

    public boolean isCancellationRequested() {
        return source.isCancellationRequested();
    }
}
