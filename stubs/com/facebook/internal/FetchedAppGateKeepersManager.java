// Stand-in for com.facebook.internal.FetchedAppGateKeepersManager (telling a callback the gatekeepers are loaded).
package com.facebook.internal;

public final class FetchedAppGateKeepersManager {
    private FetchedAppGateKeepersManager() {
    }

    public interface Callback {
        void onCompleted();
    }

    public static void b(Callback callback) {
        callback.onCompleted();
    }
}
