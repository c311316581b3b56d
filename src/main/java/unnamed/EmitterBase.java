/*
 * Backs a stream emitter: the AtomicLong value holds the subscriber's outstanding demand, and the
 * Serial flag marks the end, so at most one of onError or onComplete reaches the observer.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/** The emitter of Flowable.create: counts the subscriber's requests and ends the stream once. */
public abstract class EmitterBase extends AtomicLong implements StreamSubscription, EventEmitter {
    public final Observer actual;
    public final Serial serial = new Serial();

    public EmitterBase(Observer actual) {
        this.actual = actual;
    }

    public abstract void onNext(Object value);

    public void onError(Throwable e) {
        // An error arriving after the end or a cancel can no longer reach the observer, so it goes
        // to the global error hook.
        if (serial.isDisposed()) {
            ErrorHooks.onError(e);
            return;
        }
        try {
            actual.onError(e);
        } finally {
            serial.dispose();
        }
    }

    public void onComplete() {
        if (!serial.isDisposed()) {
            try {
                actual.onComplete();
            } finally {
                serial.dispose();
            }
        }
    }

    @Override
    public void request(long n) {
        // Only amounts that pass validate are added to this counter.
        if (Subscriptions.validate(n)) {
            Backpressure.add(this, n);
        }
    }

    @Override
    public void cancel() {
        serial.dispose();
    }

    /** Whether the stream was cancelled or has ended. */
    public static final class Serial extends AtomicBoolean {
        public boolean isDisposed() {
            return get();
        }

        public void dispose() {
            set(true);
        }
    }
}
