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

	public final InterpolatedCurve interpolate(final float[] array) {
		final int[] array2 = new int[array.length];
		for (int i = 0; i < array.length; ++i) {
			final float n = array[i];
			float[] xs = this.xs;
			final int binarySearch = Arrays.binarySearch(xs, n);
			int[] ys = this.ys;
			int n2;
			if (binarySearch >= 0) {
				n2 = ys[binarySearch];
			} else {
				// insertion point of a value between the stored positions
				final int n3 = -binarySearch - 1;
				// A value below xs[0] takes the first y.
				if (n3 == 0) {
					n2 = ys[0];
				} else if (n3 >= xs.length) {
					// A value above the last position takes the last position's y.
					n2 = ys[n3 - 1];
				} else {
					// E.g. xs {0, 0.5, 1}, n = 0.25: binarySearch gives -2, n3 = 1, fraction 0.25
					// / 0.5 = 0.5.
					final int n4 = n3 - 1;
					final float n5 = xs[n4];
					n2 = GammaEvaluator.evaluate((n - n5) / (xs[n3] - n5), ys[n4], ys[n3]);
				}
			}
			array2[i] = n2;
		}
		// The returned curve keeps the caller's array as its xs.
		return new InterpolatedCurve(array2, array);
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(this.ys) + Arrays.hashCode(this.xs) * 31;
	}
}
