/*
 * Insets implementation that answers every query straight from the platform WindowInsets it wraps.
 * The compat type mask is turned into a platform type mask, the platform is asked, and any Insets
 * result is converted back to the compat class. CONSUMED is a shared compat object wrapping the
 * platform's consumed insets, created without a view.
 */
package unnamed;

import android.view.WindowInsets;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class ConsumedWindowInsets extends WindowInsetsImpl {
	public static final WindowInsetsCompat CONSUMED =
		WindowInsetsCompat.toWindowInsetsCompat(WindowInsets.CONSUMED, null);

	public ConsumedWindowInsets(WindowInsetsCompat insets,
		WindowInsets platformInsets) {
		super(insets, platformInsets);
	}

	@Override
	public Insets getInsets(int type) {
		return Insets.toCompatInsets(
			this.platformInsets.getInsets(WindowInsetsTypes.toPlatformType(type)));
	}

	@Override
	public Insets getInsetsIgnoringVisibility(int type) {
		return Insets.toCompatInsets(this.platformInsets.getInsetsIgnoringVisibility(
			WindowInsetsTypes.toPlatformType(type)));
	}

	@Override
	public boolean isVisible(int type) {
		return this.platformInsets.isVisible(WindowInsetsTypes.toPlatformType(type));
	}
}
