package unnamed;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs work specs: keeps the running workers and their tokens by work spec id, and tells its
 * listeners when a run ends (TaskDispatcher kinds 19 and default, SwitchRunnable 28).
 */
public final class WorkProcessor {
    public static final String TAG = "WM-Processor";

    /** The executors of a processor: coroutines for workers, the main thread for completions. */
    public static final class TaskExecutors {
        public final Dispatcher dispatcher;
        public final MainThreadExecutor mainExecutor;

        public TaskExecutors(Dispatcher dispatcher, MainThreadExecutor mainExecutor) {
            this.dispatcher = dispatcher;
            this.mainExecutor = mainExecutor;
        }
    }

    public final Object lock = new Object();
    public final ArrayList<ExecutionListener> listeners = new ArrayList<>();
    public final HashMap<String, WorkerRunner> runningWorkers = new HashMap<>();
    public final HashMap<String, java.util.Set<WorkToken>> workTokens = new HashMap<>();
    public final Context appContext;
    public final Configuration configuration;
    public final TaskExecutors taskExecutor;
    public final WorkDatabase database;

    public WorkProcessor(Context appContext, Configuration configuration, TaskExecutors taskExecutor, WorkDatabase database) {
        this.appContext = appContext;
        this.configuration = configuration;
        this.taskExecutor = taskExecutor;
        this.database = database;
    }

    public WorkerRunner getRunner(String workSpecId) {
        return runningWorkers.get(workSpecId);
    }

    public WorkerRunner removeRunner(String workSpecId) {
        workTokens.remove(workSpecId);
        return runningWorkers.remove(workSpecId);
    }

    /** A run that will not start: its listeners hear it ended without rescheduling. */
    public void onWorkSkipped(WorkId id) {
        taskExecutor.mainExecutor.execute(new SwitchRunnable(28, this, id));
    }
}
