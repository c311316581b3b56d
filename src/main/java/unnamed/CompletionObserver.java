package unnamed;

/** Receives the end of a Completable: a handle first, then completion or an error. */
public interface CompletionObserver {
    void onSubscribe(TaskHandle d);

    void onComplete();

    void onError(Throwable e);
}
