package unnamed;

/** A Lottie keyframe: the values at its start and end, and its start and end frames. */
public final class KeyframeEntry extends com.airbnb.lottie.value.Keyframe {
    public KeyframeEntry(Object startValue, Object endValue, float startFrame, Float endFrame) {
        super(null, startValue, endValue, null, startFrame, endFrame);
    }
}
