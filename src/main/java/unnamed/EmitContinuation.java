package unnamed;

/**
 * Continuation for a suspended emit; result and label are set before emit is re-entered.
 */
public final class EmitContinuation extends r70 {
    public int label;
    public Object result;
    public final l50 $collector;

    public EmitContinuation(l50 collector, Continuation2 continuation) {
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
