/*
 * Android Property whose kind picks what it reads and writes, on a view or on a
 * RectAnimationState. Kinds 0 to 4 set positions from PointF values and return null from get; kind
 * 5 reads and writes transition alpha; every other kind reads and writes a view's clip bounds.
 * Kinds 0 and 1 share one state object and apply its bounds only when both halves have been set
 * equally often.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;

public final class TypedPropertyAdapter extends Property {
	// Selects which bound or view property this adapter reads and writes.
	public final int kind;

	public TypedPropertyAdapter(String name, int kind, Class type) {
		super(type, name);
		this.kind = kind;
	}

	@Override
	public final Object get(Object object) {
		switch (this.kind) {
			default:
				return ((View)object).getClipBounds();

			case 0:
				return null;

			case 1:
				return null;

			case 2:
				return null;

			case 3:
				return null;

			case 4:
				return null;

			case 5:
				View view = (View)object;
				return ViewCompatHelper.IMPL.getTransitionAlpha(view);
		}
	}

	@Override
	public final void set(Object object, Object value) {
		switch (this.kind) {
			default:
				((View)object).setClipBounds((Rect)value);
				break;

			case 0:
				RectAnimationState state = (RectAnimationState)object;
				PointF topLeft = (PointF)value;
				state.left = Math.round(topLeft.x);
				state.top = Math.round(topLeft.y);
				// Counting the two halves applies the bounds once per matched pair. After the
				// top-left is set the counts are 1 and 0 and nothing moves; after the bottom-right
				// they are 1 and 1, so all four edges are applied and both counts reset to 0.
				state.topLeftCount++;
				if (state.topLeftCount == state.bottomRightCount) {
					ViewCompatHelper.setLeftTopRightBottom(
						state.view, state.left, state.top, state.right, state.bottom);
					state.topLeftCount = 0;
					state.bottomRightCount = 0;
				}
				break;

			case 1:
				state = (RectAnimationState)object;
				PointF bottomRight = (PointF)value;
				state.right = Math.round(bottomRight.x);
				state.bottom = Math.round(bottomRight.y);
				state.bottomRightCount++;
				if (state.topLeftCount == state.bottomRightCount) {
					ViewCompatHelper.setLeftTopRightBottom(
						state.view, state.left, state.top, state.right, state.bottom);
					state.topLeftCount = 0;
					state.bottomRightCount = 0;
				}
				break;

			// Moves only the right and bottom edges to the point, keeping left and top.
			case 2:
				View view = (View)object;
				PointF topLeft2 = (PointF)value;
				ViewCompatHelper.setLeftTopRightBottom(
					view, view.getLeft(), view.getTop(),
					Math.round(topLeft2.x), Math.round(topLeft2.y));
				break;

			// Moves only the left and top edges to the point, keeping right and bottom.
			case 3:
				view = (View)object;
				PointF bottomRight2 = (PointF)value;
				ViewCompatHelper.setLeftTopRightBottom(
					view, Math.round(bottomRight2.x), Math.round(bottomRight2.y),
					view.getRight(), view.getBottom());
				break;

			// Moves the whole view while keeping its size: a point of (10.4, 20.6) with width 100
			// and height 50 gives left 10, top 21, right 110 and bottom 71.
			case 4:
				view = (View)object;
				PointF topLeft3 = (PointF)value;
				int left = Math.round(topLeft3.x);
				int top = Math.round(topLeft3.y);
				ViewCompatHelper.setLeftTopRightBottom(
					view, left, top, left + view.getWidth(), top + view.getHeight());
				break;

			case 5:
				view = (View)object;
				float alpha = ((Float)value).floatValue();
				ViewCompatHelper.IMPL.setTransitionAlpha(view, alpha);
				break;
		}
	}
}
