package unnamed;

/** A spring animation: its force, velocity, and a final position waiting for the next frame. */
public abstract class SpringPhysicsAnimation extends PhysicsAnimation {
    public SpringModel model;
    public float velocity;
    /** Float.MAX_VALUE while no new final position is pending. */
    public float pendingFinalPosition = Float.MAX_VALUE;
    /** Jump to the final position on the next frame. */
    public boolean skipToEnd;
}
