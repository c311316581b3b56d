// Stand-in for com.facebook.GraphRequestBatch: requests with the callbacks run when the batch completes.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public final class GraphRequestBatch {
    public final List<GraphRequest> requests = new ArrayList<>();
    public final List<Callback> callbacks = new ArrayList<>();

    public interface Callback {
        void onBatchCompleted(GraphRequestBatch batch);
    }
}
