// Stand-in for com.facebook.bolts.Task: a result, error or cancellation set once through TaskCompletionSource.
package com.facebook.bolts;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Task<T> {
    private boolean completed;
    private boolean cancelled;
    private T result;
    private Exception error;

    synchronized boolean complete(T result, Exception error, boolean cancelled) {
        if (completed) {
            return false;
        }
        completed = true;
        this.result = result;
        this.error = error;
        this.cancelled = cancelled;
        notifyAll();
        return true;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    public synchronized boolean isFaulted() {
        return error != null;
    }

    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getError() {
        return error;
    }

    public static final class Companion {
        private Companion() {
        }

        /** The body of a background call: cancelled, a result, or the error it threw. */
        public static <T> void a(CancellationToken token, TaskCompletionSource<T> source, Callable<T> callable) {
            if (token != null && token.isCancellationRequested()) {
                source.setCancelled();
                return;
            }
            try {
                // A thrown CancellationException becomes an error here, while Bolts cancels the
                // task instead.
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setError(e);
            }
        }

        /** whenAny: the first task to complete is the result. */
        public static Void c(AtomicBoolean done, TaskCompletionSource<Task<?>> source, Task<?> task) {
            if (done.compareAndSet(false, true)) {
                source.setResult(task);
            }
            return null;
        }

        /** whenAnyResult: the first task to complete gives its own outcome. */
        @SuppressWarnings("unchecked")
        public static <T> Void h(AtomicBoolean done, TaskCompletionSource<T> source, Task<T> task) {
            if (done.compareAndSet(false, true)) {
                if (task.isCancelled()) {
                    source.setCancelled();
                } else if (task.isFaulted()) {
                    source.setError(task.getError());
                } else {
                    source.setResult(task.getResult());
                }
            }
            return null;
        }
    }
}
