package unnamed;

import android.animation.ValueAnimator;

/** Keeps a SpringFrameHandler's duration scale equal to the system animator scale. */
public final class DurationScaleWatcher implements ValueAnimator.DurationScaleChangeListener {
    public final SpringFrameHandler handler;

    public DurationScaleWatcher(SpringFrameHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(float scale) {
        handler.durationScale = scale;
    }
}
