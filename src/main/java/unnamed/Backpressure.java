package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** The requested-items counters of Reactive Streams: capped at Long.MAX_VALUE, which means unbounded. */
public abstract class Backpressure {
    /** Adds n to the requested count; returns the count before. */
    public static long add(AtomicLong requested, long n) {
        while (true) {
            long current = requested.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long next = current + n < 0 ? Long.MAX_VALUE : current + n;
            if (requested.compareAndSet(current, next)) {
                return current;
            }
        }
    }

    /** Takes n emitted items off the requested count, unless it is unbounded; returns the count after. */
    public static long produced(AtomicLong requested, long n) {
        while (true) {
            long current = requested.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long next = Math.max(current - n, 0);
            if (requested.compareAndSet(current, next)) {
                return next;
            }
        }
    }
}
