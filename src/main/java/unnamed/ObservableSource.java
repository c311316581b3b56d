package unnamed;

/** Anything an ObserverBase can subscribe to. */
public interface ObservableSource {
    void subscribe(ObserverBase observer);
}
