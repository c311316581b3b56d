package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Raises a shared cancel flag when a future is cancelled (TaskCallbackHandler's executeAsync). */
public final class CancelListener implements Runnable {
    public final AtomicBoolean cancelled;
    public final int kind;

    public CancelListener(AtomicBoolean cancelled, int kind) {
        this.cancelled = cancelled;
        this.kind = kind;
    }

    @Override
    public void run() {
        cancelled.set(true);
    }
}
