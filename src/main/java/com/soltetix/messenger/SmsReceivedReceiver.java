/*
 * Reacts to incoming SMS broadcasts only while the app is not the default SMS app and has its
 * required permissions. Each message in the intent is checked against the block list when that
 * feature is enabled. The sender address is then normalized, mapped to a system thread id and
 * synced into the app's store. The newest message id in that thread is then read from the app's
 * provider. When one exists, NotificationService is asked to notify about it and a local
 * ACTION_SMS_RECEIVED broadcast carries the thread id.
 */
package com.soltetix.messenger;

import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.soltetix.messenger.db.Provider;

import messages.messenger.messages.R;

import unnamed.AddressNormalizer;
import unnamed.AppContextHolder;
import kotlin.io.CloseableKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.soltetix.messenger.db.SyncService;
import unnamed.ResourceDownloader;
import unnamed.SmsHelper;

public final class SmsReceivedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // When either condition fails, the whole broadcast is ignored.
        if (!AppHelpers.getApp(context).isDefaultSmsApp() && AppHelpers.getApp(context).hasRequiredPermissions()) {
            SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            int next;
            for (int index = 0; index < messages.length; index = next) {
                // next is set before the body runs, so the continue for a blocked sender still
                // moves on to the following message.
                next = index + 1;
                SmsMessage message;
                try {
                    message = messages[index];
                } catch (ArrayIndexOutOfBoundsException e) {
                    AppHelpers.logDebug("SmsReceivedReceiver.onReceive", e.getMessage());
                    return;
                }
                String address = message.getOriginatingAddress();
                if (address != null) {
                    Context appContext = AppContextHolder.appContext;
                    Long id = null;
                    if (appContext.getResources().getBoolean(R.bool.feature_blockUser)) {
                        // Messages from blocked senders are skipped
                        if (AppHelpers.getApp(context).getPrefs().isBlocked(address)) {
                            continue;
                        }
                    }
                    String normalizedAddress = AddressNormalizer.normalize(context, address);
                    // A new thread is created when none exists for the normalized address.
                    long threadId = Telephony.Threads.getOrCreateThreadId(context, normalizedAddress);
                    // The sync runs before the query below, so the query reads the provider after
                    // this thread has been synced.
                    SyncService.sync(context, threadId);
                    // Sorting by date DESC makes the first row the thread's latest message, and
                    // only its _id is read.
                    Cursor cursor = context.getContentResolver().query(ContentUris.withAppendedId(Provider.THREAD_MESSAGES_URI, threadId), new String[]{"_id"}, null, null, "date DESC");
                    if (cursor != null) {
                        try {
                            if (cursor.moveToNext()) {
                                id = cursor.getLong(0);
                            }
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                // closeFinally closes the cursor and rethrows the original
                                // throwable.
                                CloseableKt.closeFinally(cursor, th);
                            }
                        }
                        cursor.close();
                        // When the thread has no rows, neither the notification nor the local
                        // broadcast is sent.
                        if (id != null) {
                            long messageId = id;
                            AppHelpers.logDebug("SmsReceivedReceiver.onReceive", "Notifying message " + messageId);
                            try {
                                context.startService(new Intent(context, NotificationService.class).setAction("com.soltetix.messenger.ACTION_NOTIFY_MESSAGE").putExtra("com.soltetix.messenger.EXTRA_ID", messageId));
                            } catch (Exception unused) {
                            }
                            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.soltetix.messenger.ACTION_SMS_RECEIVED").putExtra("thread_id", threadId));
                        }
                    }
                }
            }
        }
    }
}
