/*
 * Checks DynamicColorFunction and DynamicColorSelector against Material's own dynamic-color
 * utilities. Each one picks a color by an int index and resolves it to ARGB in the scheme it is
 * given. Light and dark tonal-spot schemes share one seed color.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.SchemeTonalSpot;
import org.junit.Test;

/** Material Components' pieces in the tree, used as its color utilities use them. */
public class MaterialPiecesTest {

    @Test
    public void dynamicColorsResolveTheChosenColorInTheScheme() {
        MaterialDynamicColors colors = new MaterialDynamicColors();
        DynamicScheme light = new SchemeTonalSpot(Hct.fromInt(0xff3366cc), false, 0.0);
        DynamicScheme dark = new SchemeTonalSpot(Hct.fromInt(0xff3366cc), true, 0.0);
        // Index 5 picks background(); the result depends on the scheme, so light and dark differ.
        DynamicColorFunction background = new DynamicColorFunction(colors, 5);
        assertEquals(colors.background().getArgb(light), background.apply(light));
        assertNotEquals(background.apply(light), background.apply(dark));
        // Selector index 0 picks secondary().
        assertEquals(colors.secondary().getArgb(dark), new DynamicColorSelector(0).apply(dark));
        // Index 29 and index -1 must resolve to the same ARGB in the light scheme, as must
        // selector indexes 29 and 99.
        assertEquals(new DynamicColorFunction(colors, 29).apply(light), new DynamicColorFunction(colors, -1).apply(light));
        assertEquals(new DynamicColorSelector(29).apply(light), new DynamicColorSelector(99).apply(light));
        try {
            // The argument is cast to a scheme, so anything else fails with ClassCastException.
            new DynamicColorSelector(0).apply("not a scheme");
            fail();
        } catch (ClassCastException expected) {
        }
    }
}
