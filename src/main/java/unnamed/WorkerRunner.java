package unnamed;

import androidx.work.impl.model.WorkSpec;

/** One run of a work spec, as its WorkerBuilder set it up. */
public final class WorkerRunner {
    public final WorkerBuilder builder;
    public final WorkSpec spec;
    public final WorkProcessor.TaskExecutors taskExecutor;

    public WorkerRunner(WorkerBuilder builder) {
        this.builder = builder;
        this.spec = builder.spec;
        this.taskExecutor = builder.taskExecutor;
    }
}
