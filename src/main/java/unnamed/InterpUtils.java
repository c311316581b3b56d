package unnamed;

/** Interpolation helpers. */
public abstract class InterpUtils {
    /** The value at fraction progress of the way from start to end (start given twice, as the callers pass it). */
    public static float blend(float end, float start, float progress, float from) {
        return from + progress * (end - start);
    }
}
