/*
 * Exercises Lottie-side animation helpers. An InterpolatedCurve holds gradient colors (ys) at
 * positions (xs) and can be resampled at new stops. A MultiTypeKeyframeAnimation interpolates
 * between a KeyframeEntry's start and end values. Its second constructor argument selects the
 * value kind: 0 for gradients, 2 for scale pairs.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.airbnb.lottie.utils.GammaEvaluator;
import java.util.List;
import org.junit.Test;

/** Lottie's pieces in the tree, as its animations call them. */
public class LottiePiecesTest {
    /**
     * Opaque black at position 0 and opaque white at 1.
     */
    private final InterpolatedCurve blackToWhite = new InterpolatedCurve(new int[] {0xFF000000, 0xFFFFFFFF}, new float[] {0f, 1f});

    @Test
    public void gradientResamplesItsColorsAtNewStops() {
        // Resampling at the curve's own stops reproduces an equal curve.
        InterpolatedCurve resampled = blackToWhite.interpolate(new float[] {0f, 1f});
        assertEquals(blackToWhite, resampled);
        // A stop before the first position takes the first color.
        assertEquals(0xFF000000, blackToWhite.interpolate(new float[] {-1f}).ys[0]);
        // Between stops the color is blended with Lottie's gamma-correct evaluator, not by linear
        // ARGB.
        assertEquals(GammaEvaluator.evaluate(0.5f, 0xFF000000, 0xFFFFFFFF), blackToWhite.interpolate(new float[] {0.5f}).ys[0]);
    }

    @Test
    public void keyframeAnimationsInterpolateGradientsAndScales() {
        InterpolatedCurve redToBlue = new InterpolatedCurve(new int[] {0xFFFF0000, 0xFF0000FF}, new float[] {0f, 0.5f});
        // Start value, end value, then start and end frame.
        KeyframeEntry gradient = new KeyframeEntry(blackToWhite, redToBlue, 0f, 10f);
        MultiTypeKeyframeAnimation colors = new MultiTypeKeyframeAnimation(List.of(gradient), 0);
        InterpolatedCurve half = (InterpolatedCurve) colors.getValue(gradient, 0.5f);
        // Positions blend linearly: the second stop goes from 1 to 0.5, so at progress 0.5 it is 1
        // + (0.5 − 1)·0.5 = 0.75.
        assertArrayEquals(new float[] {0f, 0.75f}, half.xs, 0f);
        // At progress 1 the result equals the end gradient.
        assertEquals(redToBlue, colors.getValue(gradient, 1f));

        FloatPair small = new FloatPair();
        FloatPair big = new FloatPair();
        big.first = 2f;
        big.second = 4f;
        KeyframeEntry scale = new KeyframeEntry(small, big, 0f, 10f);
        // A new FloatPair starts at (0, 0); a quarter of the way to (2, 4) gives (0.5, 1).
        FloatPair quarter = (FloatPair) new MultiTypeKeyframeAnimation(List.of(scale), 2).getValue(scale, 0.25f);
        assertEquals(0.5f, quarter.first, 0f);
        assertEquals(1f, quarter.second, 0f);
    }
}
