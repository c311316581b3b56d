// Stand-in for com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector: takes the analytics connector once it is available.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.inject.Provider;

public final class ProxyAnalyticsConnector {
    public volatile Object connector;

    public static void a(ProxyAnalyticsConnector proxy, Provider<?> provider) {
        proxy.connector = provider.get();
    }
}
