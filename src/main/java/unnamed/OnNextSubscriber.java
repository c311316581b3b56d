/*
 * Emitter that forwards non-null values only while downstream demand remains, taking one off the
 * requested amount for each value delivered. Values are dropped once the serial is disposed, and a
 * null value becomes an error. With no demand, strategy 0 drops the value silently and any other
 * strategy signals a backpressure error.
 */
package unnamed;

public final class OnNextSubscriber extends EmitterBase
{
    public final int strategy;

    public OnNextSubscriber(final Observer actual, final int strategy) {
        super(actual);
        this.strategy = strategy;
    }

    private final void doNothing() {
    }

    @Override
    public final void onNext(final Object o) {
        if (this.serial.isDisposed()) {
            return;
        }
        if (o == null) {
            this.onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        if (this.get() != 0L) {
            this.actual.onNext(o);
            Backpressure.produced(this, 1L);
            return;
        }
        switch (this.strategy) {
            case 0: {
                break;
            }
            default: {
                this.onError(new BackpressureException("create: could not emit value due to lack of requests"));
                break;
            }
        }
    }
}
