package unnamed;

/** Subscribes an Observable's observer to a publisher: requests everything and forwards it. */
public final class ObserverAdapter extends FlowableSubscriber {
    public final int kind;

    public ObserverAdapter(ObserverBase downstream, int kind) {
        super(downstream, null);
        this.kind = kind;
    }

    @Override
    public void onNext(Object value) {
        ((ObserverBase) downstream).onNext(value);
    }
}
