// Stand-in for com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks (racing two tasks).
package com.google.firebase.crashlytics.internal.concurrency;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CrashlyticsTasks {
    private CrashlyticsTasks() {
    }

    /** The first task to finish gives the outcome and cancels the other one. */
    @SuppressWarnings("unchecked")
    public static Object a(TaskCompletionSource source, AtomicBoolean finished, CancellationTokenSource cancellation, Task task) {
        if (finished.compareAndSet(false, true)) {
            if (task.isSuccessful()) {
                source.trySetResult(task.getResult());
            } else if (task.getException() != null) {
                source.trySetException(task.getException());
            }
            cancellation.cancel();
        }
        return null;
    }
}
