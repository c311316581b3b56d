/*
 * Holds the inputs for one worker run. WorkerRunner copies the spec and executors out of a builder
 * when it is constructed, and keeps the builder for everything else.
 */
package unnamed;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

import java.util.List;

/** What a worker run is built from: the processor's context and executors, its spec and tags, and run-time extras. */
public final class WorkerBuilder {
    public final Context context;
    public final Configuration configuration;
    public final WorkProcessor.TaskExecutors taskExecutor;
    public final WorkProcessor processor;
    public final WorkDatabase database;
    public final WorkSpec spec;
    public final List<String> tags;
    /**
     * The only non-final field: it starts as a fresh WorkExtras, so readers need no null check
     * unless someone replaces it.
     */
    public WorkExtras extras = new WorkExtras();

    public WorkerBuilder(Context context, Configuration configuration, WorkProcessor.TaskExecutors taskExecutor, WorkProcessor processor,
            WorkDatabase database, WorkSpec spec, List<String> tags) {
        this.context = context;
        this.configuration = configuration;
        this.taskExecutor = taskExecutor;
        this.processor = processor;
        this.database = database;
        this.spec = spec;
        this.tags = tags;
    }
}
