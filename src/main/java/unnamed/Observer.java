package unnamed;

/** A Reactive Streams subscriber: a subscription first, then items as requested, then the end. */
public interface Observer {
    void onSubscribe(StreamSubscription subscription);

    void onNext(Object value);

    void onError(Throwable e);

    void onComplete();
}
