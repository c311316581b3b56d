/*
 * Continuation frame for SuspendingLoader.load that saves locals in the spill fields and the
 * resume point in label. On resumption it stores the result, sets the label's sign bit and calls
 * load again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCallState extends ContinuationImpl {
    public Object spill0;
    public Object spill1;
    public Object spill2;
    public int label;
    public Object result;
    public final SuspendingLoader owner;

    public SuspendingCallState(SuspendingLoader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
