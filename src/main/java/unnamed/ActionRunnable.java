/*
 * Packs one of three deferred calls into a single Runnable. The constructor that is used fixes the
 * kind code, and run() switches on it to cast the stored fields back to their types. Kind 0 (long,
 * String, Context) and kind 1 (CrashlyticsCore, long, String) pass their values to static library
 * methods. Kind 2 (Context, Long, long) starts the notification service for a message id, then
 * announces the received SMS for a thread.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.soltetix.messenger.NotificationService;
import com.soltetix.messenger.SmsDeliverReceiver;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final long value;
    /**
     * first and second hold different types depending on kind, so each constructor and the
     * matching cast in run() must agree.
     */
    public final Object first;
    public final Object second;

    public ActionRunnable(long j, String str, Context context) {
        this.kind = 0;
        this.value = j;
        this.first = str;
        this.second = context;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long value = this.value;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0:
                ActivityLifecycleTracker.b(value, (String) first, (Context) second);
                return;
            case 1:
                CrashlyticsCore.e((CrashlyticsCore) second, value, (String) first);
                return;
            default:
                Context context = (Context) second;
                Long l = (Long) first;
                int marker = SmsDeliverReceiver.initMarker;
                try {
                    // Any exception from startService is swallowed, so the local broadcast below
                    // still goes out.
                    context.startService(new Intent(context, NotificationService.class).setAction("com.soltetix.messenger.ACTION_NOTIFY_MESSAGE").putExtra("com.soltetix.messenger.EXTRA_ID", l));
                } catch (Exception ignored) {
                }
                // The thread id travels through LocalBroadcastManager, so only receivers
                // registered inside this process get it.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.soltetix.messenger.ACTION_SMS_RECEIVED").putExtra("thread_id", value));
                return;
        }
    }

    public ActionRunnable(Context context, Long l, long j) {
        this.kind = 2;
        this.second = context;
        this.first = l;
        this.value = j;
    }

    public ActionRunnable(CrashlyticsCore crashlyticsCore, long j, String str) {
        this.kind = 1;
        this.second = crashlyticsCore;
        this.value = j;
        this.first = str;
    }
}
