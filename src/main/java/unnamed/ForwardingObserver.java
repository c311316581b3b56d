package unnamed;

/**
 * Passes an Observable's signals on unchanged (the observer of a pass-through operator such as hide);
 * SubscriberWrapper maps the items on top of it.
 */
public class ForwardingObserver implements ObserverBase {
    public final int kind;
    public final Object owner;
    public final ObserverBase downstream;

    public ForwardingObserver(int kind, Object owner, ObserverBase downstream) {
        this.kind = kind;
        this.owner = owner;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(TaskHandle d) {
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
