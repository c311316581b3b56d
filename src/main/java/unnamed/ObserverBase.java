package unnamed;

/** Receives the items of an Observable, then its end as a CompletionObserver does. */
public interface ObserverBase extends CompletionObserver {
    void onNext(Object value);
}
