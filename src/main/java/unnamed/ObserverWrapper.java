/*
 * Sits between a source and its downstream observer so that the Disposer receives the
 * subscription's TaskHandle before the downstream does; items, errors and completion pass through
 * unchanged.
 */
package unnamed;

/** Tells the disposer of the subscription's handle, then passes everything on. */
public final class ObserverWrapper implements ObserverBase {
    public final ObserverBase downstream;
    public final Disposer disposer;

    public ObserverWrapper(ObserverBase downstream, Disposer disposer) {
        this.downstream = downstream;
        this.disposer = disposer;
    }

    @Override
    public void onSubscribe(TaskHandle d) {
        // The Disposer is handed the handle first, so it already holds it if the downstream
        // disposes during its own onSubscribe.
        disposer.accept(d);
        downstream.onSubscribe(d);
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
}
