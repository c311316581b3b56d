package unnamed;

/**
 * Maps each item of an Observable through the mapper (the observer of map); when the mapper fails,
 * the upstream is disposed and the error is the last signal passed on.
 */
public final class SubscriberWrapper extends ForwardingObserver {
    public final Mapper mapper;
    public TaskHandle upstream;
    public boolean done;

    public SubscriberWrapper(int kind, ObserverBase downstream, Mapper mapper) {
        super(kind, null, downstream);
        this.mapper = mapper;
    }

    @Override
    public void onSubscribe(TaskHandle d) {
        upstream = d;
        super.onSubscribe(d);
    }

    @Override
    public void onNext(Object value) {
        if (done) {
            return;
        }
        Object mapped;
        try {
            mapped = java.util.Objects.requireNonNull(mapper.apply(value), "The mapper function returned a null value.");
        } catch (Throwable e) {
            ErrorHooks.throwIfFatal(e);
            if (upstream != null) {
                upstream.dispose();
            }
            onError(e);
            return;
        }
        downstream.onNext(mapped);
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            ErrorHooks.onError(e);
            return;
        }
        done = true;
        super.onError(e);
    }

    @Override
    public void onComplete() {
        if (!done) {
            done = true;
            super.onComplete();
        }
    }
}
