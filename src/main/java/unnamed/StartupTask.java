package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.DelayedSendScheduler;
import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.db.SyncService;

/**
 * The start-up's background loading (App.onCreate runs it while App.initialized is true): the
 * message store is filled from the system on the first start (or while it is empty), the contact
 * cache is built, and the scheduled-send alarm armed. Then, on the main thread, App.initialized
 * goes back to false and ACTION_BACKGROUND_LOADING_FINISHED goes out (the splash waits for it).
 */
public final class StartupTask implements Action {
    public static final String ACTION_BACKGROUND_LOADING_FINISHED = "com.soltetix.messenger.ACTION_BACKGROUND_LOADING_FINISHED";

    public final App app;
    public final int appStartCount;
    public final int kind;

    public StartupTask(App app, int appStartCount, int kind) {
        this.app = app;
        this.appStartCount = appStartCount;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            if (app.hasRequiredPermissions()) {
                boolean empty;
                try (Cursor cursor = app.getContentResolver().query(Provider.MESSAGES_URI, new String[]{"_id"}, null, null, "_id LIMIT 1")) {
                    empty = cursor == null || !cursor.moveToFirst();
                }
                if (appStartCount == 0 || empty) {
                    app.startupTimer.startStep("Initial sync", true);
                    SyncService.sync(app, 0);
                }
                if (app.getConversationContactCache().contacts.isEmpty()) {
                    app.startupTimer.startStep("Contact cache", true);
                    app.getConversationContactCache().reload();
                }
            }
            DelayedSendScheduler.updateDelayedSendAlarm(app, true);
        } catch (Exception e) {
            AppHelpers.logException("StartupTask", e);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            app.startupTimer.finishStep("Background loading");
            app.initialized = false;
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(ACTION_BACKGROUND_LOADING_FINISHED));
        });
        return UnitValue.INSTANCE;
    }
}
