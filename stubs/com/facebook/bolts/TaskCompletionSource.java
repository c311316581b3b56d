// Stand-in for com.facebook.bolts.TaskCompletionSource: completes its Task once.
package com.facebook.bolts;

public final class TaskCompletionSource<T> {
    public final Task<T> task = new Task<>();

    /**
     * Setting a completed task again is ignored here, while Bolts throws IllegalStateException.
     */
    public void setResult(T result) {
        task.complete(result, null, false);
    }

    public void setError(Exception error) {
        task.complete(null, error, false);
    }

    public void setCancelled() {
        task.complete(null, null, true);
    }
}
