/*
 * Base for deferred completion sources: subclasses implement subscribeActual, and callers go
 * through subscribe, which routes failures into ErrorHooks. The other methods only wrap this
 * instance in operator objects: b with a scheduler and the empty callback, andThen with a second
 * Completable, and e as an event stream.
 */
package unnamed;

public abstract class Completable implements Operator {

    public abstract void subscribeActual(final CompletionObserver observer);


    public final PeekingCompletable b(final TaskScheduler scheduler) {
        final EventCallback callback = Callbacks.EMPTY;
        return new PeekingCompletable(this, callback, scheduler);
    }


    public final ReceiverBinding andThen(final Completable completable) {
        // The null check runs before anything is wrapped, so a null next fails when the chain is
        // built, not when it is subscribed.
        java.util.Objects.requireNonNull(completable, "next is null");
        return new ReceiverBinding(0, this, completable);
    }


    public final void subscribe(final CompletionObserver observer) {
        try {
            this.subscribeActual(observer);
        } catch (final NullPointerException todoAutoKnownException) {
            // A NullPointerException from subscribeActual is rethrown as it is, without going
            // through the error hooks.
            throw todoAutoKnownException;
        } catch (final Throwable error) {
            // Non-fatal errors are reported and rethrown wrapped in an unchecked exception
            ErrorHooks.throwIfFatal(error);
            ErrorHooks.onError(error);
            // subscribe declares no checked exception, so the failure leaves as an unchecked
            // NullPointerException. The original throwable stays reachable through getCause.
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(error);
            throw npe;
        }
    }


    public final ObservableBase e() {
        return new CompletableEventStream(this, 1);
    }

}
