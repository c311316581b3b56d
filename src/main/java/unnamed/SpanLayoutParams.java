/*
 * RecyclerView layout params that also carry a span index and span size for a grid-style layout.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class SpanLayoutParams extends RecyclerView.LayoutParams {
	public int spanIndex;
	public int spanSize;

	public SpanLayoutParams(final int width, final int height) {
		super(width, height);
		// Only this constructor marks the span index as -1; the other constructors leave both
		// fields at Java's default of 0.
		spanIndex = -1;
		spanSize = 0;
	}

	public SpanLayoutParams(final Context context, final AttributeSet set) {
		super(context, set);
	}

	public SpanLayoutParams(final ViewGroup.LayoutParams layoutParams) {
		super(layoutParams);
	}

	public SpanLayoutParams(final ViewGroup.MarginLayoutParams marginLayoutParams) {
		super(marginLayoutParams);
	}
}
