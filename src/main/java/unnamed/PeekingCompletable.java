/*
 * Defers subscription: each subscribe schedules one task on the scheduler, which runs the callback
 * and then subscribes the observer to the source, so the callback always runs before the source
 * starts.
 */
package unnamed;

/** Subscribes to its source on the scheduler, running the callback just before. */
public final class PeekingCompletable extends Completable {
    public final Completable source;
    public final EventCallback callback;
    public final TaskScheduler scheduler;

    public PeekingCompletable(Completable source, EventCallback callback, TaskScheduler scheduler) {
        this.source = source;
        this.callback = callback;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(CompletionObserver observer) {
        scheduler.scheduleDirect(() -> {
            // Runs on the scheduler's thread; if it throws, the source is not subscribed in this
            // task.
            callback.run();
            source.subscribe(observer);
        });
    }
}
