package unnamed;

/** Integer colour arithmetic. */
public final class ColorUtils {
    /** base + value * num / den, e.g. a colour channel scaled by num/den added to the other channels. */
    public static int scaleAndAdd(int value, int num, int den, int base) {
        return base + value * num / den;
    }
}
