/*
 * Resumes a suspended emit call by recording the resumed value and calling the collector's emit
 * again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    /**
     * State index of the suspended emit; its high bit marks a resumed call.
     */
    public int label;
    public Object result;
    public final Emitter $collector;

    public EmitContinuation(Emitter collector, Continuation continuation) {
        super(continuation);
        this.$collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        return this.$collector.emit(null, this);
    }
}
