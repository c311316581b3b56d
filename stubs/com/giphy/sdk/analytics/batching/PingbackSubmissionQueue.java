// Stand-in for the Giphy SDK PingbackSubmissionQueue: sessions wait here; nothing is ever sent.
package com.giphy.sdk.analytics.batching;

import com.giphy.sdk.analytics.models.Session;

import java.util.ArrayList;
import java.util.List;

public class PingbackSubmissionQueue {
    final List<Session> queued = new ArrayList<>();

    public static void a(PingbackSubmissionQueue queue, Session session) {
        queue.queued.add(session);
    }
}
