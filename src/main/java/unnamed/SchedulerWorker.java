package unnamed;

import java.util.concurrent.TimeUnit;

/** Runs the tasks of one TaskScheduler user, in order (RxJava's Scheduler.Worker). */
public abstract class SchedulerWorker {
    /** Runs the task as soon as the worker can. */
    public abstract TaskHandle schedule(Runnable run, TimeUnit unit);
}
