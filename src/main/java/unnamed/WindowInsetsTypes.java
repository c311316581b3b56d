/*
 * Translates androidx WindowInsetsCompat.Type bit masks into the platform WindowInsets.Type masks
 * that API 30 and later take.
 */
package unnamed;

import android.view.WindowInsets;
import androidx.core.view.WindowInsetsCompat;

public abstract class WindowInsetsTypes {
    /** The platform WindowInsets.Type mask (API 30+) for a WindowInsetsCompat.Type mask. */
    public static int toPlatformType(int typeMask) {
        // Starts at zero, so a mask of zero, or one with none of the known bits, maps to zero.
        int result = 0;
        // Visits each single bit from statusBars to displayCutout by doubling; androidx defines
        // these types as consecutive bits, so each is tried once and any higher bits of typeMask
        // are ignored.
        for (int i = WindowInsetsCompat.Type.statusBars(); i <= WindowInsetsCompat.Type.displayCutout(); i <<= 1) {
            if ((typeMask & i) == 0) {
                continue;
            }
            // Example: statusBars|ime matches on the first and fourth passes and yields the
            // platform statusBars()|ime().
            if (i == WindowInsetsCompat.Type.statusBars()) {
                result |= WindowInsets.Type.statusBars();
            } else if (i == WindowInsetsCompat.Type.navigationBars()) {
                result |= WindowInsets.Type.navigationBars();
            } else if (i == WindowInsetsCompat.Type.captionBar()) {
                result |= WindowInsets.Type.captionBar();
            } else if (i == WindowInsetsCompat.Type.ime()) {
                result |= WindowInsets.Type.ime();
            } else if (i == WindowInsetsCompat.Type.systemGestures()) {
                result |= WindowInsets.Type.systemGestures();
            } else if (i == WindowInsetsCompat.Type.mandatorySystemGestures()) {
                result |= WindowInsets.Type.mandatorySystemGestures();
            } else if (i == WindowInsetsCompat.Type.tappableElement()) {
                result |= WindowInsets.Type.tappableElement();
            } else if (i == WindowInsetsCompat.Type.displayCutout()) {
                result |= WindowInsets.Type.displayCutout();
            }
        }
        return result;
    }
}
