package unnamed;

import android.content.Context;

import com.google.api.services.drive.Drive;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Drive backups of the signed-in account: its Drive, and one background thread to run them on. */
public final class TaskExecutor {
    public final Context context;
    public final Drive drive;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public TaskExecutor(Context context) {
        this.context = context.getApplicationContext();
        this.drive = new Drive.Builder(null, null, null).setApplicationName(context.getPackageName()).build();
    }
}
