package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/** Futures made from coroutines. */
public final class FutureBuilders {
    private FutureBuilders() {
    }

    /** Runs block as a coroutine in context; the future completes with its result (TaskCallbackHandler kind 4). */
    public static JobFuture launch(CoroutineContext context, BiFunctionType block) {
        return new JobFuture(CallbackToFutureAdapter.getFuture(new TaskCallbackHandler(context, 4, CoroutineStart.DEFAULT, block)));
    }
}
