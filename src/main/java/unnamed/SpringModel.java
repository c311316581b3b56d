package unnamed;

/** A spring force: where it rests, when motion counts as settled, and how it moves a value over time. */
public abstract class SpringModel {
    public double finalPosition;
    public double valueThreshold;
    public double velocityThreshold;

    /** The state deltaTime ms after (value, velocity). */
    public abstract MotionState advance(long deltaTime, float value, float velocity);
}
