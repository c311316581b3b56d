package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.SmsManager;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.db.Provider;

/**
 * The chat's send pipeline. openMessage stores an outgoing message (in the background): first in
 * the system's SMS outbox, then in the app's provider with that system id, and hands the system
 * row's Uri to a callback on the main thread. sendMessage gives a stored message to the radio, one
 * copy per recipient, marks it sent and counts it for the profile's stats.
 */
public final class MessageSender {

    public static void openMessage(ChatActivity activity, MessageRecord message, Callback callback) {
        long[] threadId = {message.threadId};
        App.runInBackground(() -> {
            ContentResolver resolver = activity.getContentResolver();
            if (threadId[0] == 0L) {
                try (Cursor cursor = resolver.query(Uri.withAppendedPath(Provider.ADDRESS_URI, Uri.encode(message.address)), null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        threadId[0] = cursor.getLong(0);
                    }
                }
            }
            ContentValues values = new ContentValues();
            values.put("address", message.address);
            values.put("body", message.body);
            values.put("date", message.date);
            values.put("type", message.type);
            values.put("sub_id", message.subscriptionId);
            Uri systemUri = null;
            try {
                systemUri = resolver.insert(Telephony.Sms.CONTENT_URI, values);
            } catch (Exception e) {
                AppHelpers.logException("MessageSender.openMessage", e);
            }
            message.threadId = threadId[0];
            message.systemId = systemUri != null ? ContentUris.parseId(systemUri) : 0L;
            Uri uri = resolver.insert(ContentUris.withAppendedId(Provider.THREAD_MESSAGES_URI, threadId[0]), message.toValues());
            return systemUri != null ? systemUri : uri;
        }, uri -> {
            if (activity.chatId == 0L) {
                activity.setThreadId(threadId[0]);
            }
            return callback.invoke(uri);
        });
    }

    public static void sendMessage(MessageRecord message, Context context) {
        try {
            SmsManager manager = message.subscriptionId != -1 ? SmsManager.getSmsManagerForSubscriptionId(message.subscriptionId) : SmsManager.getDefault();
            String body = message.body != null ? message.body : "";
            for (String recipient : message.address.split(" ")) {
                if (!recipient.isEmpty()) {
                    manager.sendMultipartTextMessage(recipient, null, manager.divideMessage(body), null, null);
                }
            }
            ContentValues values = new ContentValues();
            values.put("type", 2);
            context.getContentResolver().update(ContentUris.withAppendedId(Provider.MESSAGES_URI, message.id), values, null, null);
            if (message.systemId > 0) {
                context.getContentResolver().update(ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI, message.systemId), values, null, null);
            }
            AppHelpers.logEvent(context, App.AnalyticsEvent.MessageSent, "transport", "SMS", "type", "text/plain");
            SharedPreferences sharedPreferences = AppHelpers.getApp(context).getPrefs().sharedPreferences;
            sharedPreferences.edit().putInt("statsSent", sharedPreferences.getInt("statsSent", 0) + 1).apply();
        } catch (Exception e) {
            AppHelpers.logException("MessageSender.sendMessage", e);
        }
    }
}
