package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The queue that EventHandler's default mode (the handler of LocalBroadcastManager, inlined) delivers:
 * the pending broadcasts (under lock), sent to their receivers in context. The app's own local
 * broadcasts go through androidx LocalBroadcastManager.
 */
public final class LocalBroadcast {
    public final Object lock = new Object();
    public final ArrayList<ReceiverRecord2> pending = new ArrayList<>();
    public final Context context;

    public LocalBroadcast(Context context) {
        this.context = context;
    }
}
