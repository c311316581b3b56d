/*
 * Creates threads for a Glide executor pool: each runnable is wrapped in a GlideWorkerTask that
 * also gets this factory, run on a WorkerThread, and named glide-<poolName>-thread-<n>.
 */
package unnamed;

import com.bumptech.glide.load.engine.executor.GlideExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * getAndIncrement numbers the threads 0, 1, 2 and so on per factory, with no duplicates under
     * concurrent calls.
     */
    public final AtomicInteger threadCounter = new AtomicInteger();
    public final String poolName;
    public final boolean daemon;
    public final GlideExecutor.UncaughtThrowableStrategy strategy;

    public NamedThreadFactory(GlideExecutor.UncaughtThrowableStrategy strategy, String poolName, boolean daemon) {
        this.strategy = strategy;
        this.poolName = poolName;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        GlideWorkerTask task = new GlideWorkerTask(this, runnable);
        Thread thread = new WorkerThread(task);
        thread.setName("glide-" + this.poolName + "-thread-" + this.threadCounter.getAndIncrement());
        return thread;
    }
}
