package unnamed;

/** A source that only completes or fails (a CompletableSource). */
public interface Operator {
    void subscribe(CompletionObserver observer);
}
