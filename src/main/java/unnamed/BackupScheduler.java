/*
 * Turns the backup frequency setting into WorkManager state under the single unique name
 * WORK_NAME. A positive frequency enqueues or updates one periodic request, and anything else
 * cancels it.
 */
package unnamed;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.soltetix.messenger.backup.BackupWorker;

import java.util.concurrent.TimeUnit;

/**
 * The periodic Drive backup (BackupWorker), by the backupFrequency setting: 0 off, 1 daily,
 * 2 weekly, 3 monthly (30 days); it runs on a network connection only.
 */
public final class BackupScheduler {
    public static final String WORK_NAME = "backup";

    public static void schedule(Context context, int frequency) {
        WorkManager workManager = WorkManager.getInstance(context);
        // Zero and negative values cancel; values above 3 fall through to the 30-day period.
        if (frequency <= 0) {
            workManager.cancelUniqueWork(WORK_NAME);
            return;
        }
        // Example: frequency 2 gives a 7-day period, and 3 or higher gives 30.
        long days = frequency == 1 ? 1 : frequency == 2 ? 7 : 30;
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(BackupWorker.class, days, TimeUnit.DAYS)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
        // UPDATE changes the existing request under the same name instead of adding a second job,
        // so repeat calls keep one job.
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, request);
    }
}
