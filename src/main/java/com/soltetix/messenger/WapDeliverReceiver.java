/*
 * Handles MMS WAP-push delivery broadcasts and provides queries on the system MMS provider.
 * onReceive takes a 60-second partial wake lock, calls goAsync, and hands the work to
 * App.runInBackground as a DispatchTask plus a DatabaseTask. The DatabaseTask holds the pending
 * result and this receiver. The static helpers look up rows through SqliteWrapper, by message id
 * or by content location, and can flag a matching pending MMS with an error type.
 * sendNotifyResponse composes a NotifyResp.ind PDU, writes it to a uniquely named file and sends
 * it through SmsManager. The nested NotifyRespSentReceiver then logs a failed send and deletes
 * that file.
 */
package com.soltetix.messenger;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Telephony;
import android.telephony.SmsManager;

import androidx.core.content.FileProvider;

import com.google.android.mms.MmsException;
import com.google.android.mms.pdu_alt.NotifyRespInd;
import com.google.android.mms.pdu_alt.PduComposer;
import com.google.android.mms.util_alt.SqliteWrapper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import unnamed.DatabaseTask;
import unnamed.DispatchTask;
import kotlin.io.CloseableKt;

public final class WapDeliverReceiver extends BroadcastReceiver {
    /**
     * Replaced with a new lock on each matching broadcast.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * Target of the PendingIntent built in sendNotifyResponse. It runs once the system reports the
     * send result.
     */
    public static final class NotifyRespSentReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Any result but RESULT_OK is logged as a failed send.
            if (getResultCode() != Activity.RESULT_OK) {
                AppHelpers.logException("WapDeliverReceiver.NotifyRespSentReceiver", new Exception("MMS NotifyResp.ind send failed: " + getResultCode() + ")"));
            }
            // The PDU file is deleted whether the send succeeded or not.
            String filePath = intent.getStringExtra("filePath");
            if (filePath != null) {
                new File(filePath).delete();
            }
        }
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Both the action and the MIME type must match. Every other broadcast is ignored.
        if (Intrinsics.areEqual(intent.getAction(), "android.provider.Telephony.WAP_PUSH_DELIVER") && Intrinsics.areEqual(intent.getType(), "application/vnd.wap.mms-message")) {
            this.wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, context.getPackageName() + ":MMS");
            PowerManager.WakeLock wakeLock = this.wakeLock;
            if (wakeLock != null) {
                // The timeout releases the lock automatically after 60 seconds, even if it is
                // never released explicitly.
                wakeLock.acquire(60000L);
            }
            // goAsync keeps the broadcast open after onReceive returns. The pending result is
            // handed to the DatabaseTask.
            final BroadcastReceiver.PendingResult pendingResult = goAsync();
            App.runInBackground(new DispatchTask(this, context, intent, 12), new DatabaseTask(6, pendingResult, this));
        }
    }

    public static long findThreadId(Context context, String mmsId) {
        // Only rows whose m_type is 128 and whose m_id matches are searched.
        Cursor cursor = SqliteWrapper.query(context, context.getContentResolver(), Telephony.Mms.CONTENT_URI, new String[]{"thread_id"}, "m_id=? AND m_type=128", new String[]{mmsId}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    // Only the first matching row is used. The cursor is closed before returning.
                    long threadId = cursor.getLong(0);
                    cursor.close();
                    return threadId;
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(cursor, th);
                }
            }
            cursor.close();
        }
        // -1 means no matching row was found, or the query returned no cursor.
        return -1L;
    }

    /**
     * Returns the ct_l value of the first row at the given URI, or null when there is no row or no
     * cursor.
     */
    public static String getContentLocation(Context context, Uri uri) {
        Cursor cursor = SqliteWrapper.query(context, context.getContentResolver(), uri, new String[]{"ct_l", "locked"}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    String contentLocation = cursor.getString(0);
                    cursor.close();
                    return contentLocation;
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(cursor, th);
                }
            }
            cursor.close();
        }
        return null;
    }

    /**
     * Returns null when no row matches, when the _id column is missing, or when the query returned
     * no cursor.
     */
    public static Long findMessageId(Context context, String mmsId) {
        Cursor cursor = SqliteWrapper.query(context, context.getContentResolver(), Telephony.Mms.CONTENT_URI, new String[]{"_id"}, "m_id = ?", new String[]{mmsId}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    Long messageId = null;
                    int columnIndex = cursor.getColumnIndex("_id");
                    if (columnIndex != -1) {
                        messageId = Long.valueOf(cursor.getLong(columnIndex));
                    }
                    cursor.close();
                    return messageId;
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(cursor, th);
                }
            }
            cursor.close();
            return null;
        }
        return null;
    }

    /**
     * True when at least one MMS row has exactly this content location.
     */
    public static boolean hasContentLocation(Context context, String contentLocation) {
        Cursor cursor = SqliteWrapper.query(context, context.getContentResolver(), Telephony.Mms.CONTENT_URI, new String[]{"_id"}, "ct_l = ?", new String[]{contentLocation}, null);
        if (cursor != null) {
            boolean found;
            try {
                found = cursor.getCount() > 0;
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(cursor, th);
                }
            }
            cursor.close();
            return found;
        }
        return false;
    }

    /**
     * Works in two steps. First it finds the MMS row id for this content location, and if there is
     * none, nothing changes. Then it queries the pending-messages table for protocol mms and that
     * message id, and sets err_type on the pending row.
     */
    public static void markPendingMessageError(Context context, String contentLocation) throws IOException {
        Long rowId = null;
        Cursor cursor = SqliteWrapper.query(context, context.getContentResolver(), Telephony.Mms.CONTENT_URI, new String[]{"_id"}, "ct_l = ?", new String[]{contentLocation}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("_id");
                    if (columnIndex != -1) {
                        rowId = cursor.getLong(columnIndex);
                    }
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(cursor, th);
                }
            }
            cursor.close();
        }
        if (rowId != null) {
            long messageId = rowId.longValue();
            Uri contentUri = Telephony.MmsSms.PendingMessages.CONTENT_URI;
            Uri.Builder pendingUri = contentUri.buildUpon().appendQueryParameter("protocol", "mms").appendQueryParameter("message", String.valueOf(messageId));
            Cursor pendingCursor = SqliteWrapper.query(context, context.getContentResolver(), pendingUri.build(), null, null, null, null);
            if (pendingCursor != null) {
                try {
                    // Only a result of exactly one pending row is updated. Zero rows or several
                    // rows leave the table unchanged.
                    if (pendingCursor.getCount() == 1 && pendingCursor.moveToFirst()) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("err_type", 12);
                        long pendingId = pendingCursor.getLong(pendingCursor.getColumnIndexOrThrow("_id"));
                        // The update goes to the base pending-messages URI and targets the row by
                        // its _id.
                        SqliteWrapper.update(context, context.getContentResolver(), contentUri, contentValues, "_id=" + pendingId, null);
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(pendingCursor, th);
                    }
                }
                pendingCursor.close();
            }
        }
    }

    public static void sendNotifyResponse(Context context, byte[] transactionId) {
        try {
            NotifyRespInd resp = new NotifyRespInd(18, transactionId, 129);
            // The PDU is written to a file under the app's files directory, in images, because
            // sendMultimediaMessage reads the PDU from a content URI.
            File imagesDirectory = new File(context.getFilesDir(), "images");
            if (!imagesDirectory.exists()) {
                imagesDirectory.mkdirs();
            }
            // A random UUID file name keeps concurrent responses from overwriting each other.
            File file = new File(imagesDirectory, UUID.randomUUID() + ".dat");
            byte[] pdu = new PduComposer(context, resp).make();
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
            try {
                out.write(pdu);
                out.flush();
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(out, th);
                }
            }
            // The stream is closed before the URI is handed out, so the file is complete when the
            // system reads it.
            out.close();
            Uri uri = FileProvider.getUriForFile(context, "messages.messenger.messages.fileprovider", file);
            Intent intent = new Intent(context, NotifyRespSentReceiver.class).putExtra("filePath", file.getPath());
            // PendingIntent.FLAG_IMMUTABLE is required for pending intents on recent Android
            // versions. The file path extra lets NotifyRespSentReceiver delete the file.
            PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The send result is delivered to NotifyRespSentReceiver through sentIntent.
            SmsManager.getDefault().sendMultimediaMessage(context, uri, null, null, sentIntent);
        } catch (IOException e) {
            // Write failures and PDU composition failures are logged under the same source name,
            // and no send is attempted.
            AppHelpers.logException("WapDeliverReceiver.wapNotifyResp", e);
        } catch (MmsException e) {
            AppHelpers.logException("WapDeliverReceiver.wapNotifyResp", e);
        }
    }
}
