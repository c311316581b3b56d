package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * Maps an index to one MaterialDynamicColors accessor for the given DynamicScheme. The index is
 * the contract: reordering or inserting cases changes what every caller with a later index
 * receives. Indices 0..28 are named explicitly, and any other value, including a negative one,
 * falls to a1. The input must be a DynamicScheme, or apply throws ClassCastException.
 */
public final class DynamicColorSelector
    implements Function
{

    public final int index;

    public DynamicColorSelector(int i) {
        this.index = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.index) {
            case 0:
                return MaterialDynamicColors.D((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.w1((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.f2((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.O1((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.c1((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.H0((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.j((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.r1((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.c2((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.u((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.Z((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.n0((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.F1((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.q1((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.V1((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.s((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.A1((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.b0((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.d2((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.d1((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.x0((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.E1((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.g((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.t1((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.L((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.d0((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.L0((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.M0((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.U((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.a1((DynamicScheme) obj);
        }
    }
}
