package unnamed;

import androidx.work.WorkerParameters;

/** The run-time extras handed to a starting worker (WorkManager's RuntimeExtras). */
public final class WorkExtras extends WorkerParameters.RuntimeExtras {
}
