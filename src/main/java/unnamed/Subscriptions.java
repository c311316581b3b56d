package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Helpers for a subscription held in an AtomicReference (the Reactive Streams rules 2.12, 3.9). */
public abstract class Subscriptions {
    /** The subscription held after a cancel. */
    public static final StreamSubscription CANCELLED = new StreamSubscription() {
        @Override
        public void request(long n) {
        }

        @Override
        public void cancel() {
        }
    };

    /** Whether n is a valid request (positive); an invalid one is reported. */
    public static boolean validate(long n) {
        if (n <= 0) {
            ErrorHooks.onError(new IllegalArgumentException("n > 0 required but it was " + n));
            return false;
        }
        return true;
    }

    /** Cancels the held subscription, now or as soon as one arrives. */
    public static boolean cancel(AtomicReference field) {
        Object current = field.getAndSet(CANCELLED);
        if (current != CANCELLED && current != null) {
            ((StreamSubscription) current).cancel();
        }
        return current != CANCELLED;
    }

    /** Holds s unless a subscription is held already (s is then cancelled, and a second one reported). */
    public static boolean setOnce(AtomicReference field, StreamSubscription s) {
        if (field.compareAndSet(null, s)) {
            return true;
        }
        s.cancel();
        if (field.get() != CANCELLED) {
            ErrorHooks.onError(new IllegalStateException("Subscription already set!"));
        }
        return false;
    }
}
