package unnamed;

import com.airbnb.lottie.value.LottieValueCallback;
import java.util.List;

/** A Lottie animation over keyframes: gives the value at a keyframe's progress, unless a value callback overrides it. */
public abstract class AbstractKeyframeAnimation {
    public final List keyframes;
    public LottieValueCallback valueCallback;
    /** The progress of the whole animation, 0 to 1. */
    public float animationProgress;
    /** The progress within the current keyframe, before its interpolator. */
    public float linearProgress;

    public AbstractKeyframeAnimation(List keyframes) {
        this.keyframes = keyframes;
    }

    public float getLinearProgress() {
        return linearProgress;
    }

    public abstract Object getValue(KeyframeEntry keyframe, float progress);

    /** The value where x and y have their own progress; only animations of points use them apart. */
    public Object getSplitValue(KeyframeEntry keyframe, float progress, float xProgress, float yProgress) {
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }
}
