/*
 * Runs a suspend block by hand and routes its outcome into a CallbackToFutureAdapter completer.
 * invoke gives the block its own continuation. If the block returns a value directly, that value
 * is set at once. If it suspends, resumeWith later delivers the value or the failure. A
 * CancellationException cancels the future, and any other throwable fails it.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body of a future built from a suspend block: runs the block in the coroutine's
 * scope and completes the future with its value, its failure, or as cancelled.
 */
public final class ProducerCoroutine implements Function2<Object, Object, Object> {
    public final Function2 block;
    public final CallbackToFutureAdapter.Completer completer;
    public final int kind;

    public ProducerCoroutine(Function2 block, CallbackToFutureAdapter.Completer completer, Object unused, int kind) {
        this.block = block;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        CoroutineContext context = ((Continuation<?>) continuation).getContext();
        // This continuation reuses the caller's context, so the block keeps the same job and
        // dispatcher.
        Continuation<Object> done = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object result) {
                // A failed Kotlin Result arrives boxed as Result.Failure. Any other object is the
                // successful value itself.
                complete(result instanceof Result.Failure ? ((Result.Failure) result).exception : null, result);
            }
        };
        try {
            Object value = block.invoke(scope, done);
            // COROUTINE_SUSPENDED means the outcome will come later through resumeWith. Completing
            // here as well would settle the future twice.
            if (value != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                complete(null, value);
            }
        } catch (Throwable t) {
            complete(t, null);
        }
        // The outcome travels through the future; this return value only ends the call.
        return Unit.INSTANCE;
    }

    private void complete(Throwable failure, Object value) {
        // Cancellation is checked first because it is a Throwable too and would otherwise fail the
        // future instead of cancelling it.
        if (failure instanceof CancellationException) {
            completer.setCancelled();
        } else if (failure != null) {
            completer.setException(failure);
        } else {
            completer.set(value);
        }
    }
}
