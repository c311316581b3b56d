package unnamed;

/** Maps each item of an Observable through the mapper (the observer of map). */
public final class SubscriberWrapper implements ObserverBase {
    public final int kind;
    public final ObserverBase downstream;
    public final Mapper mapper;

    public SubscriberWrapper(int kind, ObserverBase downstream, Mapper mapper) {
        this.kind = kind;
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override
    public void onSubscribe(TaskHandle d) {
        downstream.onSubscribe(d);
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

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}
