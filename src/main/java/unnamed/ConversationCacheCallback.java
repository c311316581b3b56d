/*
 * Runs on a Handler's thread for a BitmapTargetCache: message code 1 delivers the BitmapTarget in
 * obj, and code 2 clears that target from the cache's tracker.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class ConversationCacheCallback implements Handler.Callback {
    public final BitmapTargetCache cache;

    public ConversationCacheCallback(BitmapTargetCache cache) {
        this.cache = cache;
    }

    @Override
    public final boolean handleMessage(Message message) {
        BitmapTargetCache cache = this.cache;
        int what = message.what;
        if (what == 1) {
            cache.deliver((BitmapTarget) message.obj);
            return true;
        }
        if (what == 2) {
            BitmapTarget target = (BitmapTarget) message.obj;
            cache.tracker.clear(target);
        }
        // Only code 1 reports the message as handled; code 2 and unknown codes return false, so
        // the Handler's own handleMessage still runs.
        return false;
    }
}
