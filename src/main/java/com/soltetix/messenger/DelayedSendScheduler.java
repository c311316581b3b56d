/*
 * Finds the next moment a message needs sending and arms a single wake-up for it. Scheduled
 * messages (type 6) and pending outgoing ones (transport_type 4, type 2, status 0 or 64) are read
 * from the provider ordered by date. The earliest scheduled date competes with the earliest
 * pending date plus an hour, and the smaller wins. The wake-up is an exact broadcast alarm to
 * DelayedSendReceiver when exact alarms are allowed, otherwise a scheduled worker.
 */
package com.soltetix.messenger;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;

import com.soltetix.messenger.db.Provider;

import java.util.ArrayList;
import java.util.Date;

import unnamed.DelayedSendRunnable;
import kotlin.io.CloseableKt;
import kotlin.collections.CollectionsKt;
import unnamed.MessageRecord;

public final class DelayedSendScheduler {
    /**
     * With predictUpdated false, the work is handed to a DelayedSendRunnable on a background
     * thread and nothing is computed here. Example: first scheduled at 10:00 and first pending
     * dated 9:30, so its retry is 10:30; the alarm is set for 10:00.
     */
    public static void updateDelayedSendAlarm(Context context, boolean predictUpdated) {
        if (!predictUpdated) {
            App.runInBackground(new DelayedSendRunnable(context, 3), null);
            return;
        }
        ArrayList messages = getScheduledMessages(context);
        ArrayList pendingMessages = getPendingMessages(context);
        MessageRecord firstScheduled = (MessageRecord) CollectionsKt.firstOrNull(messages);
        // Long.MAX_VALUE marks an empty list so the comparison below ignores it.
        long firstScheduledTime = firstScheduled != null ? firstScheduled.date : Long.MAX_VALUE;
        MessageRecord firstPending = (MessageRecord) CollectionsKt.firstOrNull(pendingMessages);
        // pending messages are retried an hour after their date
        long firstPendingTime = firstPending != null ? firstPending.date + 3600000 : Long.MAX_VALUE;
        if (firstScheduledTime > firstPendingTime) {
            firstScheduledTime = firstPendingTime;
        }
        // With both lists empty, no alarm is set, and an existing alarm is not cancelled here.
        if (firstScheduledTime == Long.MAX_VALUE) {
            return;
        }
        setDelayedSendAlarm(context, firstScheduledTime);
    }

    /**
     * Rows come sorted ascending by date, so the first element is the earliest. A null cursor
     * yields an empty list. On a read error the cursor is closed and the error rethrown.
     */
    public static ArrayList getScheduledMessages(Context context) {
        ArrayList list = new ArrayList();
        Cursor cursor = context.getContentResolver().query(Provider.MESSAGES_URI, null, "type=?", new String[]{"6"}, "date");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    list.add(new MessageRecord(cursor));
                }
            } catch (Throwable e) {
                CloseableKt.closeFinally(cursor, e);
                throw e;
            }
            cursor.close();
            return list;
        }
        return list;
    }

    public static void setDelayedSendAlarm(Context context, long timestamp) {
        // 0 and Long.MAX_VALUE both mean there is nothing to schedule.
        if (timestamp == 0 || timestamp == Long.MAX_VALUE) {
            return;
        }
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        // Below API 31 exact alarms are assumed allowed. From API 31 on, canScheduleExactAlarms
        // decides.
        boolean canScheduleAlarms = Build.VERSION.SDK_INT >= 31 ? alarmManager.canScheduleExactAlarms() : true;
        if (!canScheduleAlarms) {
            AppHelpers.logDebug("DelayedSendReceiver.scheduleNextMessageSend", "Scheduling worker for " + new Date(timestamp));
            // The fallback worker is tagged "DSW" and runs DelayedSendReceiver.Worker at the same
            // timestamp.
            AppHelpers.getApp(context).scheduleTask(timestamp, DelayedSendReceiver.Worker.class, "DSW", null);
            return;
        }
        AppHelpers.logDebug("DelayedSendReceiver.scheduleNextMessageSend", "Setting exact alarm for " + new Date(timestamp));
        App app = AppHelpers.getApp(context);
        // Request code 1 with the same intent yields the same PendingIntent every call.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 1, new Intent(context, DelayedSendReceiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        app.setExactAlarm(timestamp, alarmIntent);
    }

    /**
     * Selects transport_type=4 AND type=2 AND (status=0 OR status=64), sorted by date. Closing and
     * null handling match getScheduledMessages.
     */
    public static ArrayList getPendingMessages(Context context) {
        ArrayList list = new ArrayList();
        Cursor cursor = context.getContentResolver().query(Provider.MESSAGES_URI, null, "transport_type=" + 4 + " AND type=" + 2 + " AND (status=" + 0 + " OR status=" + 64 + ")", null, "date");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    list.add(new MessageRecord(cursor));
                }
            } catch (Throwable e) {
                CloseableKt.closeFinally(cursor, e);
                throw e;
            }
            cursor.close();
            return list;
        }
        return list;
    }
}
