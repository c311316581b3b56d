/*
 * Delivers a task failure when posted: run hands the stored activity and callback to the
 * FailureHandler's onTaskFailed, so the failure is handled on whichever thread runs the runnable.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function1;

/** Hands a task failure to its FailureHandler on the screen's main thread. */
public final class FailureRunnable implements Runnable {
    public final ComponentActivity activity;
    public final FailureHandler handler;
    public final Function1 callback;
    public final int kind;

    public FailureRunnable(ComponentActivity activity, FailureHandler handler, Function1 callback, int kind) {
        this.activity = activity;
        this.handler = handler;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        handler.onTaskFailed(activity, callback);
    }
}
