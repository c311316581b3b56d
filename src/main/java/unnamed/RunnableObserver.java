/*
 * Adapts completion signals: kind 0 chains two sources, subscribing to next only after the first
 * completes, and kind 1 turns an item stream into a bare completion. The disposed flag and the
 * current upstream handle are shared by both stages, so dispose() cancels whichever one is
 * running.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The observers of the Completable operators: kind 0 runs the next source when the first
 * completes (andThen); kind 1 completes when an Observable ends, ignoring its items.
 */
public final class RunnableObserver implements CompletionObserver, ObserverBase, TaskHandle {
    public final int kind;
    public final CompletionObserver downstream;
    public final Object next;
    public final AtomicBoolean disposed = new AtomicBoolean();
    public TaskHandle upstream;

    public RunnableObserver(int kind, CompletionObserver downstream, Object next) {
        this.kind = kind;
        this.downstream = downstream;
        this.next = next;
    }

    @Override
    public void onSubscribe(TaskHandle d) {
        upstream = d;
        // Only kind 0 hands itself downstream as the disposable; kind 1 gives downstream no
        // handle.
        if (kind == 0) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onComplete() {
        if (kind == 0 && !disposed.get()) {
            ((Operator) next).subscribe(new CompletionObserver() {
                @Override
                public void onSubscribe(TaskHandle d) {
                    // Replaces the first source's handle, so a later dispose() reaches the second
                    // source.
                    upstream = d;
                }

                @Override
                public void onComplete() {
                    downstream.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    downstream.onError(e);
                }
            });
        } else if (kind != 0) {
            downstream.onComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void dispose() {
        // compareAndSet disposes upstream at most once however often this is called; before any
        // onSubscribe there is no upstream to cancel.
        if (disposed.compareAndSet(false, true) && upstream != null) {
            upstream.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed.get();
    }
}
