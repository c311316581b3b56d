package unnamed;

import android.view.WindowInsets;

/**
 * Wraps platform insets and answers each query by converting the type mask to the platform's form
 * and reading the platform insets directly.
 */
public final class ConsumedWindowInsets extends WindowInsetsImpl {
	/**
	 * Shared instance built from the platform's already-consumed insets.
	 */
	public static final WindowInsetsCompat CONSUMED =
		WindowInsetsCompat.h(null, WindowInsets.CONSUMED);

	public ConsumedWindowInsets(WindowInsetsCompat insets,
		WindowInsets platformInsets) {
		super(insets, platformInsets);
	}

	@Override
	public InsetsValue getInsets(int type) {
		return InsetsValue.fromPlatform(
			this.platformInsets.getInsets(WindowInsetsTypes.toPlatformType(type)));
	}

	@Override
	public InsetsValue getInsetsIgnoringVisibility(int type) {
		return InsetsValue.fromPlatform(this.platformInsets.getInsetsIgnoringVisibility(
			WindowInsetsTypes.toPlatformType(type)));
	}

	@Override
	public boolean isVisible(int type) {
		return this.platformInsets.isVisible(WindowInsetsTypes.toPlatformType(type));
	}
}
