/*
 * Subscribes to the Completable once per observer and passes its handle, completion or error
 * straight through, never emitting an item.
 */
package unnamed;

/** A Completable as an Observable: no items, only its completion or error. */
public final class CompletableEventStream extends ObservableBase {
    public final Completable source;
    public final int kind;

    public CompletableEventStream(Completable source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void subscribeActual(ObserverBase observer) {
        // A new forwarding observer per subscription, so each observer gets its own signals.
        source.subscribe(new CompletionObserver() {
            @Override
            public void onSubscribe(TaskHandle d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }
        });
    }
}
