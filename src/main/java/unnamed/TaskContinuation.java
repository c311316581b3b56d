/*
 * Bolts continuation that passes the finished task, together with the shared completed flag and
 * completion source, to a Task.Companion helper. Mode 0 calls h, and any other mode calls c.
 */
package unnamed;

import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskContinuation implements Continuation {
    public final TaskCompletionSource completionSource;
    public final AtomicBoolean completed;
    public final int mode;

    public TaskContinuation(AtomicBoolean completed, TaskCompletionSource completionSource, int mode) {
        this.mode = mode;
        this.completed = completed;
        this.completionSource = completionSource;
    }

    @Override
    public final Object then(Task task) {
        return switch (this.mode) {
            // The helper's return value becomes the continuation's result.
            case 0 -> (Object) Task.Companion.h(this.completed, this.completionSource, task);
            default -> (Object) Task.Companion.c(this.completed, this.completionSource, task);
        };
    }
}
