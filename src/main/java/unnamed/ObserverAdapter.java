package unnamed;

/** Subscribes an Observable's observer to a publisher: requests everything and forwards it. */
public final class ObserverAdapter implements Observer, TaskHandle {
    public final ObserverBase downstream;
    public final int kind;
    public StreamSubscription upstream;
    public volatile boolean disposed;

    public ObserverAdapter(ObserverBase downstream, int kind) {
        this.downstream = downstream;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(StreamSubscription subscription) {
        upstream = subscription;
        downstream.onSubscribe(this);
        subscription.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(Object value) {
        downstream.onNext(value);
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
        upstream.cancel();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
