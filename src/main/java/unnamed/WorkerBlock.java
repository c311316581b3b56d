package unnamed;

/**
 * The coroutine body of a worker run: answers whether the work must be rescheduled. The worker
 * itself is run by the served work-runtime's own WorkerWrapper; this run reschedules nothing.
 */
public final class WorkerBlock implements BiFunctionType {
    public final WorkerRunner runner;
    public final int kind;

    public WorkerBlock(WorkerRunner runner, Object continuation, int kind) {
        this.runner = runner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Boolean.FALSE;
    }
}
