package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter = new AtomicInteger();
    public final String poolName;
    public final boolean daemon;

    public NamedThreadFactory(ThrowableStrategy strategy, String poolName, boolean daemon) {
        this.poolName = poolName;
        this.daemon = daemon;
    }

    /**
     * Threads are named glide-<pool>-thread-N, with N counting from 0 for each factory. For
     * example, the pool "source" gives glide-source-thread-0 first.
     */
    @Override
    public final Thread newThread(Runnable runnable) {
        TaskAction task = new TaskAction(11, this, runnable);
        Thread thread = new WorkerThread(task);
        thread.setName("glide-" + this.poolName + "-thread-" + this.threadCounter.getAndIncrement());
        return thread;
    }
}
