/*
 * Subscribes to a Flowable for a CompletionObserver: on subscription it hands itself to the
 * observer as the handle and requests an unbounded number of items, dropping each one. Errors and
 * completion are forwarded unchanged.
 */
package unnamed;

/**
 * Completes a CompletionObserver when a Flowable ends; its items are requested and ignored
 * (ObserverAdapter passes them on).
 */
public class FlowableSubscriber implements Observer, TaskHandle {
    public final CompletionObserver downstream;
    public final Scheduler2 scheduler;
    public StreamSubscription upstream;
    public volatile boolean disposed;

    public FlowableSubscriber(CompletionObserver downstream, Scheduler2 scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(StreamSubscription subscription) {
        upstream = subscription;
        // The downstream gets its handle before the request, so it can dispose before any signal
        // arrives.
        downstream.onSubscribe(this);
        subscription.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        disposed = true;
        // upstream is only set in onSubscribe, so dispose must come after it.
        upstream.cancel();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
