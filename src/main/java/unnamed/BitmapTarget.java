/*
 * Receives a bitmap from a Glide load, keeps it, and sends it to the given Handler as message code
 * 1 with this target as the message object, due at the stored time on the uptime clock that
 * sendMessageAtTime uses.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapTarget extends CustomTarget {
    public final Handler handler;
    public final int what;
    public final long timeMillis;
    public Bitmap bitmap;

    public BitmapTarget(Handler handler, int what, long timeMillis) {
        this.handler = handler;
        this.what = what;
        this.timeMillis = timeMillis;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        // Glide may reuse a cleared resource, so the reference is dropped.
        this.bitmap = null;
    }

    @Override
    public final void onResourceReady(Object resource, Transition previous) {
        this.bitmap = (Bitmap) resource;

        Handler handler = this.handler;
        handler.sendMessageAtTime(handler.obtainMessage(1, this), this.timeMillis);
    }
}
