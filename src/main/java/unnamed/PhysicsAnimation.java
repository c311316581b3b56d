package unnamed;

/** A physics-based animation stepped once per frame by its thread's SpringFrameHandler. */
public abstract class PhysicsAnimation {
    private static final ThreadLocal<SpringFrameHandler> HANDLER = new ThreadLocal<>();
    public long lastFrameTime;
    public float value;
    public float minValue = -Float.MAX_VALUE;

    /** The frame handler of the calling thread. */
    public static SpringFrameHandler frameHandler() {
        SpringFrameHandler handler = HANDLER.get();
        if (handler == null) {
            handler = new SpringFrameHandler();
            HANDLER.set(handler);
        }
        return handler;
    }

    /** Writes value to the animated property. */
    public abstract void applyValue(float value);

    /** Ends the animation; canceled when it was stopped before settling. */
    public abstract void finish(boolean canceled);
}
