package unnamed;

import com.bumptech.glide.RequestManager;

/** The GIF frame loader as its handler callback sees it: the request manager and frame delivery. */
public abstract class BitmapTargetCache {
    public RequestManager tracker;

    /** Takes a loaded frame. */
    public abstract void deliver(BitmapTarget target);
}
