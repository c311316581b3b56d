package unnamed;

/** A task handed straight to a scheduler: it runs unless it was cancelled first. */
public final class DirectTask implements Runnable, TaskHandle {
    public final Runnable run;
    public final SchedulerWorker worker;
    public volatile boolean disposed;

    public DirectTask(Runnable run, SchedulerWorker worker) {
        this.run = run;
        this.worker = worker;
    }

    @Override
    public void run() {
        if (!disposed) {
            run.run();
        }
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
