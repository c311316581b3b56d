/*
 * Dispatches one broadcast receiver class on its kind, casting target to the matching owner. Kind
 * 5 reloads the chat's Telegram user and rebuilds its menu. Kind 12 resyncs the profile's Telegram
 * switch with prefs and client state. Kind 14 ends the splash screen's background wait and
 * continues its creation. Any other kind handles an MMS download result: it unregisters itself,
 * parses the downloaded file, stores the message and cleans up the file and the wake lock.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Telephony;

import com.google.android.mms.pdu_alt.GenericPdu;
import com.google.android.mms.pdu_alt.PduParser;
import com.google.android.mms.pdu_alt.PduPersister;
import com.google.android.mms.pdu_alt.RetrieveConf;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.SplashActivity;
import com.soltetix.messenger.WapDeliverReceiver;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.db.SyncService;
import com.soltetix.messenger.main.ProfileActivity;

import java.io.File;
import java.nio.file.Files;

/**
 * The app's broadcast receivers, by kind: 5 Telegram switched on or off (chat), 12 the same for
 * the profile screen, 14 the background loading finished (splash), 15 the result of an MMS download
 * requested by WapDeliverReceiver.
 */
public final class ReceiverCallback extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ReceiverCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 5: {
                ChatActivity activity = (ChatActivity) target;
                activity.loadTelegramUser(0);
                // The options menu is invalidated so items that depend on the Telegram state are
                // rebuilt.
                activity.invalidateOptionsMenu();
                return;
            }
            case 12: {
                ProfileActivity activity = (ProfileActivity) target;
                // The switch is on if either the stored preference or the live Telegram client
                // reports it enabled.
                activity.binding.switchTelegram.setChecked(activity.getAppInstance().getPrefs().isTelegramEnabled() || activity.getAppInstance().getTelegram().enabled);
                return;
            }
            case 14: {
                SplashActivity activity = (SplashActivity) target;
                // The flag is reset before continueOnCreate runs, so the state already reads as
                // loaded at that point.
                activity.backgroundLoading = false;
                activity.continueOnCreate();
                return;
            }
            default:
                onMmsDownloaded(context, intent);
        }
    }

    /**
     * A downloaded MMS (M-Retrieve.conf in the file) goes to the inbox in place of its notification,
     * the server gets its NotifyResp.ind, and the thread is synced into the app's store. A failed
     * download marks the pending message as failed.
     */
    private void onMmsDownloaded(Context context, Intent intent) {
        WapDeliverReceiver receiver = (WapDeliverReceiver) target;
        // Unregisters from the application context at once, so each receiver instance handles a
        // single download result.
        context.getApplicationContext().unregisterReceiver(this);
        String filePath = intent.getStringExtra("filePath");
        String locationUrl = intent.getStringExtra("locationUrl");
        try {
            // Parses only when the download returned RESULT_OK and left a non-empty file;
            // otherwise pdu stays null and the download counts as failed.
            GenericPdu pdu = getResultCode() == Activity.RESULT_OK && filePath != null && new File(filePath).length() > 0
                    ? new PduParser(Files.readAllBytes(new File(filePath).toPath()), true).parse() : null;
            // Any other PDU type, or none, falls to the failure branch.
            if (pdu instanceof RetrieveConf) {
                // The returned URI identifies the newly stored inbox row and is used below to find
                // its thread.
                Uri stored = PduPersister.getPduPersister(context).persist(pdu, Telephony.Mms.Inbox.CONTENT_URI, true, true, null, -1);
                Uri notificationUri = intent.getParcelableExtra("notificationIndUri");
                if (notificationUri != null) {
                    context.getContentResolver().delete(notificationUri, null, null);
                }
                // Acknowledges the retrieval to the server with the PDU's transaction ID.
                WapDeliverReceiver.sendNotifyResponse(context, ((RetrieveConf) pdu).getTransactionId());
                long threadId = 0;
                // Reads the thread the stored message landed in; try-with-resources closes the
                // cursor.
                try (Cursor cursor = context.getContentResolver().query(stored, new String[]{"thread_id"}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        threadId = cursor.getLong(0);
                    }
                }
                // threadId stays 0 when the row can't be read, and then there is neither a sync
                // nor a notification.
                if (threadId != 0) {
                    SyncService.sync(context, threadId);
                    // Notified and announced as a received SMS is (DispatchTask 9)
                    MessageRecord record = SmsHelper.findConversation(context, 1, ContentUris.parseId(stored));
                    if (record != null) {
                        new Handler(context.getMainLooper()).post(new ActionRunnable(context, record.id, threadId));
                    }
                }
            } else if (locationUrl != null) {
                AppHelpers.logDebug("WapDeliverReceiver.downloadResult", "MMS download failed (" + getResultCode() + ")");
                // A failure is marked on the pending message only when a location URL came with
                // the intent; without one nothing is marked.
                WapDeliverReceiver.markPendingMessageError(context, locationUrl);
            }
        } catch (Exception e) {
            // Parse, store and query errors are logged and not rethrown, so the cleanup below
            // still runs.
            AppHelpers.logException("WapDeliverReceiver.downloadResult", e);
        } finally {
            if (filePath != null) {
                // The temporary file is deleted on success and on failure alike.
                new File(filePath).delete();
            }
            PowerManager.WakeLock wakeLock = receiver.wakeLock;
            // Released only while held, so a lock that has already been released is not released
            // again.
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }
}
