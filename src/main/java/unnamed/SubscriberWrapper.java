package unnamed;

/** Maps each item of an Observable through the mapper (the observer of map). */
public final class SubscriberWrapper extends ForwardingObserver {
    public final Mapper mapper;

    public SubscriberWrapper(int kind, ObserverBase downstream, Mapper mapper) {
        super(kind, null, downstream);
        this.mapper = mapper;
    }

    @Override
    public void onNext(Object value) {
        Object mapped;
        try {
            mapped = java.util.Objects.requireNonNull(mapper.apply(value), "The mapper function returned a null value.");
        } catch (Throwable e) {
            ErrorHooks.throwIfFatal(e);
            onError(e);
            return;
        }
        downstream.onNext(mapped);
    }
}
