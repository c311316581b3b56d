package unnamed;

/** Receives the items of an Observable, then its end. */
public interface ObserverBase {
    void onSubscribe(TaskHandle d);

    void onNext(Object value);

    void onError(Throwable e);

    void onComplete();
}
