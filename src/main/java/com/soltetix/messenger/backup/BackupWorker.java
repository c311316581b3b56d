/*
 * Runs as a WorkManager job. Without a signed-in Google account it gives up at once. Otherwise it
 * registers the notification channel, prepares an ongoing notification builder and builds a Drive
 * client, then hands them to TaskRunner through an EventDispatcher. The exception TaskRunner
 * returns decides the job's result.
 */
package com.soltetix.messenger.backup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.api.services.drive.Drive;

import messages.messenger.messages.R;

import unnamed.EventDispatcher;
import unnamed.TaskRunner;

/**
 * The scheduled backup: with a signed-in Google account, uploads the messages to Drive, showing
 * its progress in a foreground notification.
 */
public class BackupWorker extends Worker {
    public static final String CHANNEL_ID = "backup";

    public BackupWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // Failure, not retry: WorkManager does not run a failed job again, so signing in must come
        // first.
        if (GoogleSignIn.getLastSignedInAccount(context) == null) {
            return Result.failure();
        }
        // Registering a channel whose id already exists does not add a second one, so doing this
        // on every run is harmless.
        NotificationManagerCompat.from(context).createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW).setName(CHANNEL_ID).build());
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_sync).setContentTitle(context.getString(R.string.app_name)).setOngoing(true);
        Drive drive = new Drive.Builder(null, null, null).setApplicationName(context.getString(R.string.app_name)).build();
        // A null result means the upload finished without error.
        Exception error = new TaskRunner(context, drive).execute(new EventDispatcher(2, this, notification));
        // Retry lets WorkManager run the job again later under its backoff policy.
        return error == null ? Result.success() : Result.retry();
    }
}
