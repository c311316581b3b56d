package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** The future of a worker's coroutine: done with whether the work must be rescheduled. */
public final class JobFuture {
    public final ListenableFuture future;

    public JobFuture(ListenableFuture future) {
        this.future = future;
    }

    public void addListener(Runnable listener, Executor executor) {
        future.addListener(listener, executor);
    }
}
