package unnamed;

/** Position and velocity of a spring after a step. */
public final class MotionState {
    public float value;
    public float velocity;
}
