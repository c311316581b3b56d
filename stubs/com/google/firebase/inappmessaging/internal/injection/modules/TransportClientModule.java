// Stand-in for com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule (its engagement-event sender).
package com.google.firebase.inappmessaging.internal.injection.modules;

import com.google.android.datatransport.Transport;

public final class TransportClientModule {
    private TransportClientModule() {
    }

    public static void a(Transport<byte[]> transport, byte[] event) {
        transport.send(event);
    }
}
