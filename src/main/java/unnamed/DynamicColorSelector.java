package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * Maps an index to one MaterialDynamicColors accessor for the given DynamicScheme. The index is
 * the contract: reordering or inserting cases changes what every caller with a later index
 * receives. Indices 0..28 are named explicitly, and any other value, including a negative one,
 * falls to the thirtieth. The input must be a DynamicScheme, or apply throws ClassCastException.
 * The indices go on from DynamicColorFunction's in the order MaterialDynamicColors declares its
 * colors (secondary onwards), and apply gives the color's ARGB in the scheme.
 */
public final class DynamicColorSelector
    implements Function
{

    private static final MaterialDynamicColors COLORS = new MaterialDynamicColors();

    public final int index;

    public DynamicColorSelector(int i) {
        this.index = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.index) {
            case 0:
                return COLORS.secondary().getArgb((DynamicScheme) obj);
            case 1:
                return COLORS.onSecondary().getArgb((DynamicScheme) obj);
            case 2:
                return COLORS.secondaryContainer().getArgb((DynamicScheme) obj);
            case 3:
                return COLORS.onSecondaryContainer().getArgb((DynamicScheme) obj);
            case 4:
                return COLORS.tertiary().getArgb((DynamicScheme) obj);
            case 5:
                return COLORS.onTertiary().getArgb((DynamicScheme) obj);
            case 6:
                return COLORS.tertiaryContainer().getArgb((DynamicScheme) obj);
            case 7:
                return COLORS.onTertiaryContainer().getArgb((DynamicScheme) obj);
            case 8:
                return COLORS.error().getArgb((DynamicScheme) obj);
            case 9:
                return COLORS.onError().getArgb((DynamicScheme) obj);
            case 10:
                return COLORS.errorContainer().getArgb((DynamicScheme) obj);
            case 11:
                return COLORS.onErrorContainer().getArgb((DynamicScheme) obj);
            case 12:
                return COLORS.primaryFixed().getArgb((DynamicScheme) obj);
            case 13:
                return COLORS.primaryFixedDim().getArgb((DynamicScheme) obj);
            case 14:
                return COLORS.onPrimaryFixed().getArgb((DynamicScheme) obj);
            case 15:
                return COLORS.onPrimaryFixedVariant().getArgb((DynamicScheme) obj);
            case 16:
                return COLORS.secondaryFixed().getArgb((DynamicScheme) obj);
            case 17:
                return COLORS.secondaryFixedDim().getArgb((DynamicScheme) obj);
            case 18:
                return COLORS.onSecondaryFixed().getArgb((DynamicScheme) obj);
            case 19:
                return COLORS.onSecondaryFixedVariant().getArgb((DynamicScheme) obj);
            case 20:
                return COLORS.tertiaryFixed().getArgb((DynamicScheme) obj);
            case 21:
                return COLORS.tertiaryFixedDim().getArgb((DynamicScheme) obj);
            case 22:
                return COLORS.onTertiaryFixed().getArgb((DynamicScheme) obj);
            case 23:
                return COLORS.onTertiaryFixedVariant().getArgb((DynamicScheme) obj);
            case 24:
                return COLORS.controlActivated().getArgb((DynamicScheme) obj);
            case 25:
                return COLORS.controlNormal().getArgb((DynamicScheme) obj);
            case 26:
                return COLORS.controlHighlight().getArgb((DynamicScheme) obj);
            case 27:
                return COLORS.textPrimaryInverse().getArgb((DynamicScheme) obj);
            case 28:
                return COLORS.textSecondaryAndTertiaryInverse().getArgb((DynamicScheme) obj);
            default:
                return COLORS.textPrimaryInverseDisableOnly().getArgb((DynamicScheme) obj);
        }
    }
}
