/*
 * Wraps a downstream Observer so that its signals never overlap and the §2.12 and §3.9 rules are
 * enforced. The AtomicInteger value is a work-in-progress counter. onNext emits only when it moves
 * the counter from 0 to 1. onComplete and onError emit only when they raise the counter from 0;
 * otherwise the running onNext sees the raised count and emits the terminal signal for them.
 * Requests made before onSubscribe collect in requested and are replayed once the upstream
 * subscription is stored.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SerialSubscriber extends AtomicInteger implements Observer, StreamSubscription {
    public volatile boolean done;

    public final Observer downstream;

    public final ErrorContainer errors = new ErrorContainer();

    public final AtomicLong requested = new AtomicLong();

    public final AtomicReference upstream = new AtomicReference();

    public final AtomicBoolean once = new AtomicBoolean();

    public SerialSubscriber(Observer actual) {
        this.downstream = actual;
    }

    @Override
    public void onNext(Object t) {
        // If another signal holds the counter, this item is dropped, not queued.
        if (get() == 0 && compareAndSet(0, 1)) {
            Observer s = downstream;
            s.onNext(t);

            // A nonzero count here means onComplete or onError ran during onNext, so this thread
            // delivers the terminal signal on their behalf.
            if (decrementAndGet() != 0) {
                Throwable ex = this.errors.terminate();
                if (ex != null) {
                    s.onError(ex);
                } else {
                    s.onComplete();
                }
            }
        }
    }

    @Override
    public void request(long s) {
        if (s <= 0) {
            cancel();
            onError(new IllegalArgumentException("§3.9 violated: positive request amount required but it was " + s));
        } else {
            AtomicReference upstream = this.upstream;
            StreamSubscription current = (StreamSubscription) upstream.get();
            if (current != null) {
                current.request(s);
            } else {
                // Before upstream exists, the amount is added to requested, then upstream is read
                // again, because onSubscribe may have stored it in between. Whichever side takes
                // the count with getAndSet(0) forwards it, so no amount is requested twice.
                if (Subscriptions.validate(s)) {
                    AtomicLong pending = this.requested;
                    Backpressure.add(pending, s);

                    current = (StreamSubscription) upstream.get();
                    if (current != null) {
                        s = pending.getAndSet(0);

                        if (s != 0) {
                            current.request(s);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void cancel() {
        // Once a terminal signal has set done, cancel does nothing.
        if (!this.done) {
            Subscriptions.cancel(this.upstream);
        }
    }

    @Override
    public void onSubscribe(StreamSubscription subscription) {
        // The downstream is handed this wrapper before the real subscription is stored, so any
        // request it makes in onSubscribe is buffered in requested and sent after setOnce
        // succeeds.
        if (this.once.compareAndSet(false, true)) {
            downstream.onSubscribe(this);

            if (Subscriptions.setOnce(this.upstream, subscription)) {
                long t = this.requested.getAndSet(0);
                if (t != 0) {
                    subscription.request(t);
                }
            }
        } else {
            // A second subscription is cancelled together with the current one, and the violation
            // is reported downstream.
            subscription.cancel();
            cancel();
            onError(new IllegalStateException("§2.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public void onComplete() {
        this.done = true;
        Observer s = this.downstream;
        ErrorContainer error = this.errors;

        // Emits only if no onNext is in flight; otherwise that onNext emits the terminal signal on
        // its way out.
        if (getAndIncrement() == 0) {
            Throwable ex = error.terminate();
            if (ex != null) {
                s.onError(ex);
            } else {
                s.onComplete();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        done = true;
        Observer s = this.downstream;
        ErrorContainer error = this.errors;

        // Only an error that the container accepts can reach downstream. Otherwise it goes to
        // ErrorHooks.onError.
        if (error.add(t)) {
            // The same counter gate as in onComplete decides who delivers the error.
            if (getAndIncrement() == 0) {
                s.onError(error.terminate());
            }
        } else {
            ErrorHooks.onError(t);
        }
    }
}
