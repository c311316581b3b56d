// Stand-in for com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests: requests kept, not sent (no network).
package com.facebook.appevents.cloudbridge;

import com.facebook.GraphRequest;

import java.util.ArrayList;
import java.util.List;

public final class AppEventsConversionsAPITransformerWebRequests {
    public static final List<GraphRequest> pending = new ArrayList<>();

    private AppEventsConversionsAPITransformerWebRequests() {
    }

    /**
     * Only queues the request, whereas the SDK's class sends its requests over the network.
     */
    public static synchronized void a(GraphRequest request) {
        pending.add(request);
    }
}
