package unnamed;

/** A worker was stopped; reason is the WorkInfo stop reason. */
public final class StoppedException extends java.util.concurrent.CancellationException {
    public final int reason;

    public StoppedException(int reason) {
        super("Worker was stopped, reason " + reason);
        this.reason = reason;
    }
}
