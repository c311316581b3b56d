// Stand-in for com.google.firebase.messaging.EnhancedIntentService: a Service that handles each intent and completes a task.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class EnhancedIntentService extends Service {
    public abstract void handleIntent(Intent intent);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Handles one intent, then marks it done. */
    public static void a(EnhancedIntentService service, Intent intent, TaskCompletionSource<Void> done) {
        try {
            service.handleIntent(intent);
        } finally {
            done.setResult(null);
        }
    }
}
