/*
 * apply casts its input to DynamicScheme and uses the fixed selector to pick a color getter from
 * the held MaterialDynamicColors. It returns getArgb for that scheme, autoboxed to Integer, so
 * callers get the resolved color as an Object.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * Maps a DynamicScheme to one dynamic color chosen by selector, so one class serves every color.
 * Selectors 0 to 29 are the first thirty colors in the order MaterialDynamicColors declares them;
 * DynamicColorSelector holds the next thirty. The result is the color's ARGB in the scheme.
 */
public final class DynamicColorFunction implements Function {

    public final MaterialDynamicColors colors;
    /**
     * Fixed at construction; it alone decides which color apply resolves.
     */
    public final int selector;

    /**
     * Both values are stored as given; a null colors object fails only when apply runs.
     */
    public DynamicColorFunction(MaterialDynamicColors colors, int selector) {
        this.selector = selector;
        this.colors = colors;
    }

    /**
     * A non-DynamicScheme argument makes the cast throw ClassCastException, whatever the selector.
     */
    @Override
    public final Object apply(Object scheme) {
        // Selector 29 and any value outside 0 to 28, negatives included, fall to the default and
        // yield inversePrimary; no selector is rejected.
        switch (selector) {
            // 0 to 4 give the key colors of the five palettes.
            case 0:
                return colors.primaryPaletteKeyColor().getArgb((DynamicScheme) scheme);
            case 1:
                return colors.secondaryPaletteKeyColor().getArgb((DynamicScheme) scheme);
            case 2:
                return colors.tertiaryPaletteKeyColor().getArgb((DynamicScheme) scheme);
            case 3:
                return colors.neutralPaletteKeyColor().getArgb((DynamicScheme) scheme);
            case 4:
                return colors.neutralVariantPaletteKeyColor().getArgb((DynamicScheme) scheme);
            // 5 and 6: background and its content color.
            case 5:
                return colors.background().getArgb((DynamicScheme) scheme);
            case 6:
                return colors.onBackground().getArgb((DynamicScheme) scheme);
            // 7 to 14: surface, its dim and bright forms, and the five container levels from
            // lowest to highest.
            case 7:
                return colors.surface().getArgb((DynamicScheme) scheme);
            case 8:
                return colors.surfaceDim().getArgb((DynamicScheme) scheme);
            case 9:
                return colors.surfaceBright().getArgb((DynamicScheme) scheme);
            case 10:
                return colors.surfaceContainerLowest().getArgb((DynamicScheme) scheme);
            case 11:
                return colors.surfaceContainerLow().getArgb((DynamicScheme) scheme);
            case 12:
                return colors.surfaceContainer().getArgb((DynamicScheme) scheme);
            case 13:
                return colors.surfaceContainerHigh().getArgb((DynamicScheme) scheme);
            case 14:
                return colors.surfaceContainerHighest().getArgb((DynamicScheme) scheme);
            // 15 to 19: onSurface, surfaceVariant and its content color, and the inverse surface
            // pair.
            case 15:
                return colors.onSurface().getArgb((DynamicScheme) scheme);
            case 16:
                return colors.surfaceVariant().getArgb((DynamicScheme) scheme);
            case 17:
                return colors.onSurfaceVariant().getArgb((DynamicScheme) scheme);
            case 18:
                return colors.inverseSurface().getArgb((DynamicScheme) scheme);
            case 19:
                return colors.inverseOnSurface().getArgb((DynamicScheme) scheme);
            // 20 to 24: the two outlines, shadow, scrim and surface tint.
            case 20:
                return colors.outline().getArgb((DynamicScheme) scheme);
            case 21:
                return colors.outlineVariant().getArgb((DynamicScheme) scheme);
            case 22:
                return colors.shadow().getArgb((DynamicScheme) scheme);
            case 23:
                return colors.scrim().getArgb((DynamicScheme) scheme);
            case 24:
                return colors.surfaceTint().getArgb((DynamicScheme) scheme);
            // 25 to 28: primary, its content color, its container and that container's content
            // color.
            case 25:
                return colors.primary().getArgb((DynamicScheme) scheme);
            case 26:
                return colors.onPrimary().getArgb((DynamicScheme) scheme);
            case 27:
                return colors.primaryContainer().getArgb((DynamicScheme) scheme);
            case 28:
                return colors.onPrimaryContainer().getArgb((DynamicScheme) scheme);
            default:
                return colors.inversePrimary().getArgb((DynamicScheme) scheme);
        }
    }
}
