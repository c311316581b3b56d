// Stand-in for com.facebook.GraphRequest: a Graph API request (never sent: no network).
package com.facebook;

import android.os.Bundle;

import java.util.ArrayList;

public final class GraphRequest {
    public final String graphPath;
    public final Bundle parameters;

    public GraphRequest(String graphPath, Bundle parameters) {
        this.graphPath = graphPath;
        this.parameters = parameters;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Runs the requests' own callbacks, then the batch's. */
        public static void a(ArrayList<Runnable> requestCallbacks, GraphRequestBatch batch) {
            for (Runnable callback : requestCallbacks) {
                callback.run();
            }
            for (GraphRequestBatch.Callback callback : batch.callbacks) {
                callback.onBatchCompleted(batch);
            }
        }
    }
}
