package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.NotificationService;

/** After a received SMS is stored: notify it and tell the open screens about its thread. */
public final class IncomingMessageTask implements Runnable {
    public final Context context;
    public final Long messageId;
    public final long threadId;

    public IncomingMessageTask(Context context, Long messageId, long threadId) {
        this.context = context;
        this.messageId = messageId;
        this.threadId = threadId;
    }

    @Override
    public void run() {
        if (messageId != null) {
            AppHelpers.logDebug("SmsDeliverReceiver.onReceive", "Notifying message " + messageId);
            // The service may not start from the background; the broadcast goes out anyway.
            try {
                context.startService(new Intent(context, NotificationService.class).setAction("com.soltetix.messenger.ACTION_NOTIFY_MESSAGE").putExtra("com.soltetix.messenger.EXTRA_ID", messageId.longValue()));
            } catch (Exception ignored) {
                // not allowed now
            }
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.soltetix.messenger.ACTION_SMS_RECEIVED").putExtra("thread_id", threadId));
    }
}
