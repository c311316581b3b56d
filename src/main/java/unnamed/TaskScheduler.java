/*
 * Abstract task scheduler: subclasses supply workers, and direct scheduling creates a fresh worker
 * for each runnable.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class TaskScheduler {

    static {
        Boolean.getBoolean("rx2.scheduler.use-nanotime");
        long driftTolerance = Long.getLong("rx2.scheduler.drift-tolerance", 15L);
        TimeUnit.MINUTES.toNanos(driftTolerance);
    }

    public TaskHandle schedule(Runnable run) {
        return scheduleDirect(run);
    }

    public abstract SchedulerWorker createWorker();

    public TaskHandle scheduleDirect(Runnable run) {
        // The returned DirectTask wraps both the runnable and its worker, and serves as the
        // caller's handle.
        final SchedulerWorker w = createWorker();
        DirectTask task = new DirectTask(run, w);
        w.schedule(task, TimeUnit.NANOSECONDS);
        return task;
    }
}
