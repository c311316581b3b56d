package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A process-wide lifecycle: counts started and resumed activities; DispatchRunnable kind 21,
 * posted after the last one pauses, sends ON_PAUSE and then ON_STOP when nothing came back.
 */
public final class LifecycleCounter implements LifecycleOwner {
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public int startCount;
    public int resumeCount;
    public boolean paused = true;
    public boolean stopped = true;

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
