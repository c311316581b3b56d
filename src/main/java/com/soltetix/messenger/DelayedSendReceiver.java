package com.soltetix.messenger;

import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.soltetix.messenger.db.Provider;

import unnamed.MessageRecord;
import unnamed.MessageSender;

/**
 * Sends what is due when the scheduled-send alarm fires (or its "DSW" worker runs where exact
 * alarms are not allowed): scheduled messages whose time has come, and Telegram messages still
 * unconfirmed an hour after their date (sent by SMS instead). Then the next alarm is armed.
 */
public final class DelayedSendReceiver extends BroadcastReceiver {
    /** The request code of the alarm's PendingIntent. */
    public static final int REQUEST_CODE = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        PendingResult result = goAsync();
        App.runInBackground(() -> {
            sendDue(context);
            return null;
        }, done -> {
            result.finish();
            return null;
        });
    }

    public static void sendDue(Context context) {
        long now = System.currentTimeMillis();
        for (Object item : DelayedSendScheduler.getScheduledMessages(context)) {
            MessageRecord message = (MessageRecord) item;
            if (message.date <= now) {
                send(context, message, now);
            }
        }
        for (Object item : DelayedSendScheduler.getPendingMessages(context)) {
            MessageRecord message = (MessageRecord) item;
            if (message.date + 3600000L <= now) {
                AppHelpers.logEvent(context, App.AnalyticsEvent.TelegramFallback);
                send(context, message, now);
            }
        }
        DelayedSendScheduler.updateDelayedSendAlarm(context, true);
    }

    /** Sends one message as SMS now: it becomes an outgoing SMS of this moment, then a sent one. */
    private static void send(Context context, MessageRecord message, long now) {
        AppHelpers.logDebug("DelayedSendReceiver.send", "Sending message " + message.id + " due " + message.date);
        ContentValues values = new ContentValues();
        values.put("type", 4);
        values.put("date", now);
        values.put("transport_type", Provider.TRANSPORT_SMS);
        values.put("status", -1);
        context.getContentResolver().update(ContentUris.withAppendedId(Provider.MESSAGES_URI, message.id), values, null, null);
        MessageSender.sendMessage(message, context);
    }

    /** The same job as a WorkManager worker. */
    public static final class Worker extends androidx.work.Worker {
        public Worker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            sendDue(getApplicationContext());
            return Result.success();
        }
    }
}
