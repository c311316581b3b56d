/*
 * Runs one Action on whatever thread executes it and settles a CallbackToFutureAdapter completer
 * with the returned value or the thrown failure, unless the shared cancelled flag is already set.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

/** Runs an action unless it was cancelled first, and completes the future with its result or failure. */
public final class RunTask implements Runnable {
    public final AtomicBoolean cancelled;
    public final CallbackToFutureAdapter.Completer completer;
    public final Action action;
    public final int kind;

    public RunTask(AtomicBoolean cancelled, CallbackToFutureAdapter.Completer completer, Action action, int kind) {
        this.cancelled = cancelled;
        this.completer = completer;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Checked once before starting; a cancel after this point does not stop the action.
        if (cancelled.get()) {
            return;
        }
        try {
            completer.set(action.invoke());
        } catch (Throwable t) {
            completer.setException(t);
        }
    }
}
