/*
 * Tests two values, current and other, against a low and a high bound, with flags choosing which
 * comparison results are allowed. Bits 0 to 2 check current against low, bits 4 to 6 current
 * against high, bits 8 to 10 other against low, and bits 12 to 14 other against high. A group with
 * no bits set is not checked, so flags 0 always matches.
 */
package unnamed;

public final class GravityCondition {
    public int current;
    public int flags;
    public int high;
    public int low;
    public int other;

    // Each nibble of flags accepts a comparison result: 1 = greater, 2 = equal, 4 = less.
    public final boolean matches() {
        int flags = this.flags;
        if ((flags & 7) != 0) {
            int current = this.current;
            int low = this.low;
            // Example: flags 6 accepts equal or less. Current 3 with low 5 gives 4 and passes,
            // while current 7 gives 1 and fails.
            if (((current > low ? 1 : current == low ? 2 : 4) & flags) == 0) {
                return false;
            }
        }
        if ((flags & 112) != 0) {
            int current = this.current;
            int high = this.high;
            if (((current > high ? 1 : current == high ? 2 : 4) << 4 & flags) == 0) {
                return false;
            }
        }
        if ((flags & 1792) != 0) {
            int other = this.other;
            int low = this.low;
            if (((other > low ? 1 : other == low ? 2 : 4) << 8 & flags) == 0) {
                return false;
            }
        }
        if ((flags & 28672) == 0) {
            return true;
        }
        int other = this.other;
        int high = this.high;
        return ((other > high ? 1 : other == high ? 2 : 4) << 12 & flags) != 0;
    }
}
