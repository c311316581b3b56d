package unnamed;

/** An Observable: subscribing hands the observer to the operator's subscribeActual. */
public abstract class ObservableBase implements ObservableSource {
    @Override
    public final void subscribe(ObserverBase observer) {
        subscribeActual(observer);
    }

    public abstract void subscribeActual(ObserverBase observer);
}
