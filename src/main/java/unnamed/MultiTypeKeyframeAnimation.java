/*
 * Keyframe animation whose value kind is chosen by an integer: type 0 blends InterpolatedCurve
 * gradients (arrays of stop positions and colors), 1 blends PointF points and 2 blends FloatPair
 * pairs. The constructor builds one result object of the matching kind, and each getValue call
 * overwrites and returns that same object, so an earlier result changes on the next call. For
 * points and pairs, a value callback's non-null result replaces the interpolation.
 */
package unnamed;

import com.airbnb.lottie.utils.GammaEvaluator;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.LottieValueCallback;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.PointF;

import java.util.List;

public final class MultiTypeKeyframeAnimation extends AbstractKeyframeAnimation {
	public final int type;
	public final Object value;

	public MultiTypeKeyframeAnimation(List list, int type) {
		super(list);
		this.type = type;
		// The result buffer is sized once here; for gradients it gets as many slots as the longest
		// start gradient, e.g. start gradients of 3 and 5 stops give arrays of length 5.
		switch (type) {
			case 1:
				value = new PointF();
				return;
			case 2:
				value = new FloatPair();
				return;
			default: {
				int maxLength = 0;
				for (int index = 0; index < list.size(); index++) {
					InterpolatedCurve gradient = (InterpolatedCurve) ((KeyframeEntry) list.get(index)).startValue;
					// Keyframes without a start gradient add nothing to the size.
					if (gradient != null) {
						maxLength = Math.max(maxLength, gradient.ys.length);
					}
				}
				float[] floats = new float[maxLength];
				int[] ints = new int[maxLength];
				value = new InterpolatedCurve(ints, floats);
				return;
			}
		}
	}

	@Override
	public final Object getValue(KeyframeEntry keyframe, float progress) {
		int type = this.type;
		Object result = null;
		Object value = this.value;
		switch (type) {
			case 0: {
				InterpolatedCurve curve = (InterpolatedCurve) value;
				InterpolatedCurve start = (InterpolatedCurve) keyframe.startValue;
				InterpolatedCurve end = (InterpolatedCurve) keyframe.endValue;
				int[] colors = curve.ys;
				float[] positions = curve.xs;
				// Equal gradients, or progress at or outside the 0 to 1 range, copy a whole
				// gradient instead of blending.
				boolean same = start.equals(end);
				int[] startColors = start.ys;
				if (same) {
					curve.copyFrom(start);
				} else if (progress <= 0.0F) {
					curve.copyFrom(start);
				} else if (progress >= 1.0F) {
					curve.copyFrom(end);
				} else {
					int length = startColors.length;
					int[] endColors = end.ys;
					// Gradients with different stop counts cannot be paired stop by stop, so this
					// throws IllegalArgumentException naming both lengths.
					if (length != endColors.length) {
						StringBuilder builder = new StringBuilder("Cannot interpolate between gradients. Lengths vary (").append(startColors.length).append(" vs ");
						Intrinsics.throwIllegalArgument(builder.append(endColors.length).append(")").toString());
						return result;
					}
					// Positions blend linearly and colors through the gamma evaluator; e.g. at
					// progress 0.25, positions 0.0 and 0.4 give 0.1.
					for (int index = 0; index < startColors.length; index++) {
						positions[index] = MiscUtils.lerp(start.xs[index], end.xs[index], progress);
						colors[index] = GammaEvaluator.evaluate(progress, startColors[index], endColors[index]);
					}
					// Pad the remaining slots with the last interpolated stop
					for (int extra = startColors.length; extra < positions.length; extra++) {
						// With 3 blended stops in a 5-slot buffer, slots 3 and 4 both copy slot 2.
						positions[extra] = positions[startColors.length - 1];
						colors[extra] = colors[startColors.length - 1];
					}
				}
				result = curve;
				return result;
			}
			case 1:
				// Passing one progress as both x and y progress moves the point evenly along both
				// axes.
				return interpolatePoint(keyframe, progress, progress, progress);
			default: {
				FloatPair vector = (FloatPair) value;
				Object start = keyframe.startValue;
				if (start != null) {
					Object end = keyframe.endValue;
					if (end != null) {
						FloatPair startValue = (FloatPair) start;
						FloatPair endValue = (FloatPair) end;
						LottieValueCallback callback = this.valueCallback;
						// A null callback result falls through to plain interpolation.
						if (callback != null) {
							result = (FloatPair) callback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startValue, endValue, progress, getLinearProgress(), animationProgress);
							if (result != null) {
								return result;
							}
						}
						float x = MiscUtils.lerp(startValue.first, endValue.first, progress);
						float y = MiscUtils.lerp(startValue.second, endValue.second, progress);
						vector.first = x;
						vector.second = y;
						return vector;
					}
				}
				// Reached when either end value is null; throws IllegalStateException.
				Intrinsics.throwIllegalState("Missing values for keyframe.");
				return result;
			}
		}
	}

	@Override
	public Object getSplitValue(KeyframeEntry keyframe, float progress, float xProgress, float yProgress) {
		// Only points honour separate x and y progress; other types defer to the base class.
		switch (type) {
			case 1:
				return interpolatePoint(keyframe, progress, xProgress, yProgress);
			default:
				return super.getSplitValue(keyframe, progress, xProgress, yProgress);
		}
	}

	public PointF interpolatePoint(KeyframeEntry keyframe, float progress, float xProgress, float yProgress) {
		PointF result = (PointF) value;
		Object start = keyframe.startValue;
		if (start != null) {
			Object end = keyframe.endValue;
			if (end != null) {
				PointF startPoint = (PointF) start;
				PointF endPoint = (PointF) end;
				LottieValueCallback callback = this.valueCallback;
				if (callback != null) {
					PointF callbackResult = (PointF) callback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, progress, getLinearProgress(), animationProgress);
					if (callbackResult != null) {
						return callbackResult;
					}
				}
				float startX = startPoint.x;
				float x = InterpUtils.blend(endPoint.x, startX, xProgress, startX);
				float startY = startPoint.y;
				// x and y each blend with their own progress, so split curves can move the axes at
				// different rates.
				result.set(x, InterpUtils.blend(endPoint.y, startY, yProgress, startY));
				return result;
			}
		}
		Intrinsics.throwIllegalState("Missing values for keyframe.");
		return null;
	}
}
