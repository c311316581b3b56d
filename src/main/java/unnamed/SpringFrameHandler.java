package unnamed;

import android.view.Choreographer;

import java.util.ArrayList;

/**
 * Steps the running physics animations of one thread once per frame: SwitchRunnable2 kind 3 is its
 * frame callback, posted again while animations remain.
 */
public final class SpringFrameHandler {
    /** Hands a frame to its owner. */
    public static final class Link {
        public final Object owner;

        public Link(Object owner) {
            this.owner = owner;
        }
    }

    public final Link dispatcher = new Link(this);
    public final ArrayList<PhysicsAnimation> animations = new ArrayList<>();
    /** Animations with a start delay: animation -> uptime it may start at. */
    public final CompactMap delayedStarts = new CompactMap();
    /** Set when animations were removed (left as null entries) since the last frame. */
    public boolean listDirty;
    public float durationScale = 1.0F;
    /** The DurationScaleWatcher while one is registered. */
    public final ValueHolder scaleListenerHolder = new ValueHolder();
    /** The Choreographer frames come from. */
    public final ValueHolder frameScheduler = new ValueHolder();
    public final SwitchRunnable2 frameRunnable = new SwitchRunnable2(this, 3);

    public SpringFrameHandler() {
        frameScheduler.value = Choreographer.getInstance();
    }
}
