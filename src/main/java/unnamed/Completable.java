package unnamed;

/**
 * Base of a source that only signals completion or an error. Subclasses implement subscribeActual,
 * and callers go through subscribe.
 */
public abstract class Completable implements Operator {

    public abstract void subscribeActual(final CompletionObserver observer);


    public final PeekingCompletable b(final TaskScheduler scheduler) {
        final EventCallback callback = Callbacks.EMPTY;
        return new PeekingCompletable(this, callback, scheduler);
    }


    public final SequentialCompletable andThen(final Completable completable) {
        // A null next fails here, at assembly, rather than at subscribe.
        Checks.requireNonNull(completable, "next is null");
        return new SequentialCompletable(0, this, completable);
    }


    public final void subscribe(final CompletionObserver observer) {
        try {
            this.subscribeActual(observer);
        } catch (final NullPointerException todoAutoKnownException) {
            throw todoAutoKnownException;
        } catch (final Throwable error) {
            // Non-fatal errors are reported and rethrown wrapped in an unchecked exception
            CommonUtils.throwIfFatal(error);
            ErrorHooks.onError(error);
            // NullPointerException is unchecked, so any Throwable can leave a method that declares
            // none. The original error travels as the cause.
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(error);
            throw npe;
        }
    }


    public final EventStream e() {
        return new CompletableEventStream(this, 1);
    }

}
