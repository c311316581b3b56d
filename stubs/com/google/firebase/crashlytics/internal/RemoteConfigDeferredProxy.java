// Stand-in for com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy (the remote-config-available handler).
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigDeferredProxy {
    private RemoteConfigDeferredProxy() {
    }

    /** Once remote config is available, the listener gets its active configs. */
    public static void a(CrashlyticsRemoteConfigListener listener, Provider<?> provider) {
        Object config = provider.get();
        if (config instanceof FirebaseRemoteConfig) {
            listener.onRolloutsStateChanged(((FirebaseRemoteConfig) config).active);
        }
    }
}
