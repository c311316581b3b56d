package unnamed;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.WorkProgressUpdater;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** WorkManager's progress updater, with the database and log tag its update step reads. */
public final class ProgressUpdater extends WorkProgressUpdater {
    public static final String TAG = Logger.tagWithPrefix("WorkProgressUpdater");

    public final WorkDatabase database;

    public ProgressUpdater(WorkDatabase database, TaskExecutor taskExecutor) {
        super(database, taskExecutor);
        this.database = database;
    }
}
