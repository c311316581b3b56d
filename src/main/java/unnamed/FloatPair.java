package unnamed;

/** A pair of floats (a scale's x and y). */
public final class FloatPair {
    public float first;
    public float second;
}
