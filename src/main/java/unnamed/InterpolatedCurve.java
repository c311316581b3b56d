package unnamed;

import com.airbnb.lottie.utils.GammaEvaluator;
import java.util.Arrays;

/**
 * xs must be sorted ascending for binarySearch, and ys must be at least as long as xs.
 */
public final class InterpolatedCurve {
	public final float[] xs;
	public final int[] ys;

	public InterpolatedCurve(final int[] ys, final float[] xs) {
		this.xs = xs;
		this.ys = ys;
	}

	/**
	 * Copies other.ys.length entries, so both arrays here must be at least that long.
	 */
	public final void copyFrom(final InterpolatedCurve other) {
		for (int i = 0; i < other.ys.length; ++i) {
			this.xs[i] = other.xs[i];
			this.ys[i] = other.ys[i];
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj != null) {
				if (InterpolatedCurve.class == obj.getClass()) {
					final InterpolatedCurve other = (InterpolatedCurve) obj;
					return Arrays.equals(this.xs, other.xs) && Arrays.equals(this.ys, other.ys);
				}
			}
			return false;
		}
		return true;
	}

	public final InterpolatedCurve interpolate(final float[] positions) {
		final int[] values = new int[positions.length];
		for (int i = 0; i < positions.length; ++i) {
			final float x = positions[i];
			float[] xs = this.xs;
			final int index = Arrays.binarySearch(xs, x);
			int[] ys = this.ys;
			int y;
			if (index >= 0) {
				y = ys[index];
			} else {
				// insertion point of a value between the stored positions
				final int insertion = -index - 1;
				// A value below xs[0] takes the first y.
				if (insertion == 0) {
					y = ys[0];
				} else if (insertion >= xs.length) {
					// A value above the last position takes the last position's y.
					y = ys[insertion - 1];
				} else {
					// E.g. xs {0, 0.5, 1}, x = 0.25: the search gives -2, insertion = 1, fraction 0.25
					// / 0.5 = 0.5.
					final int below = insertion - 1;
					final float belowX = xs[below];
					y = GammaEvaluator.evaluate((x - belowX) / (xs[insertion] - belowX), ys[below], ys[insertion]);
				}
			}
			values[i] = y;
		}
		// The returned curve keeps the caller's positions as its xs.
		return new InterpolatedCurve(values, positions);
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(this.ys) + Arrays.hashCode(this.xs) * 31;
	}
}
