package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * Maps a DynamicScheme to one dynamic color chosen by selector, so one class serves every color.
 */
public final class DynamicColorFunction implements Function {

    public final MaterialDynamicColors colors;
    public final int selector;

    /**
     * Selector numbers are fixed; renumbering the cases changes which color every existing
     * instance returns.
     */
    public DynamicColorFunction(MaterialDynamicColors colors, int selector) {
        this.selector = selector;
        this.colors = colors;
    }

    /**
     * Anything other than a DynamicScheme fails the cast with ClassCastException.
     */
    @Override
    public final Object apply(Object scheme) {
        // Values 0 to 28 pick a specific accessor; every other value, negatives included, goes to
        // the default.
        switch (selector) {
            case 0:
                return MaterialDynamicColors.Z1(colors, (DynamicScheme) scheme);
            case 1:
                return MaterialDynamicColors.B(colors, (DynamicScheme) scheme);
            case 2:
                return MaterialDynamicColors.z1(colors, (DynamicScheme) scheme);
            case 3:
                return MaterialDynamicColors.Q1(colors, (DynamicScheme) scheme);
            case 4:
                return MaterialDynamicColors.L1(colors, (DynamicScheme) scheme);
            case 5:
                return MaterialDynamicColors.g1(colors, (DynamicScheme) scheme);
            case 6:
                return MaterialDynamicColors.j0(colors, (DynamicScheme) scheme);
            case 7:
                return MaterialDynamicColors.l(colors, (DynamicScheme) scheme);
            case 8:
                return MaterialDynamicColors.K1(colors, (DynamicScheme) scheme);
            case 9:
                return MaterialDynamicColors.C0(colors, (DynamicScheme) scheme);
            case 10:
                return MaterialDynamicColors.V0(colors, (DynamicScheme) scheme);
            case 11:
                return MaterialDynamicColors.C(colors, (DynamicScheme) scheme);
            case 12:
                return MaterialDynamicColors.A(colors, (DynamicScheme) scheme);
            case 13:
                return MaterialDynamicColors.p0(colors, (DynamicScheme) scheme);
            case 14:
                return MaterialDynamicColors.X1(colors, (DynamicScheme) scheme);
            case 15:
                return MaterialDynamicColors.l1(colors, (DynamicScheme) scheme);
            case 16:
                return MaterialDynamicColors.I0(colors, (DynamicScheme) scheme);
            case 17:
                return MaterialDynamicColors.x(colors, (DynamicScheme) scheme);
            case 18:
                return MaterialDynamicColors.y1(colors, (DynamicScheme) scheme);
            case 19:
                return MaterialDynamicColors.S(colors, (DynamicScheme) scheme);
            case 20:
                return MaterialDynamicColors.n(colors, (DynamicScheme) scheme);
            case 21:
                return MaterialDynamicColors.a0(colors, (DynamicScheme) scheme);
            case 22:
                return MaterialDynamicColors.Z0(colors, (DynamicScheme) scheme);
            case 23:
                return MaterialDynamicColors.D1(colors, (DynamicScheme) scheme);
            case 24:
                return MaterialDynamicColors.P(colors, (DynamicScheme) scheme);
            case 25:
                return MaterialDynamicColors.G1(colors, (DynamicScheme) scheme);
            case 26:
                return MaterialDynamicColors.t(colors, (DynamicScheme) scheme);
            case 27:
                return MaterialDynamicColors.S1(colors, (DynamicScheme) scheme);
            case 28:
                return MaterialDynamicColors.g0(colors, (DynamicScheme) scheme);
            // Catch-all: an out-of-range selector quietly gets this color rather than failing.
            default:
                return MaterialDynamicColors.w(colors, (DynamicScheme) scheme);
        }
    }
}
