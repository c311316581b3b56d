/*
 * openMessage and sendMessage share only the record's fields. openMessage fixes transportType,
 * threadId and systemId, and sendMessage later updates the app's row and the system row by id and
 * systemId. sendReq builds the same M-Send.req for persisting in openMessage and for composing the
 * file in sendMms. Both entry points log failures instead of throwing them, so a failed persist
 * still stores the message with systemId 0.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.SmsManager;

import androidx.core.content.FileProvider;

import com.google.android.mms.pdu_alt.CharacterSets;
import com.google.android.mms.pdu_alt.EncodedStringValue;
import com.google.android.mms.pdu_alt.PduBody;
import com.google.android.mms.pdu_alt.PduComposer;
import com.google.android.mms.pdu_alt.PduPart;
import com.google.android.mms.pdu_alt.PduPersister;
import com.google.android.mms.pdu_alt.SendReq;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.SmsDeliveredReceiver;
import com.soltetix.messenger.WapDeliverReceiver;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.db.Provider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/**
 * The chat's send pipeline. openMessage stores an outgoing message (in the background): first in
 * the system's SMS outbox (an MMS, a message with an attachment, in its MMS outbox), then in the
 * app's provider with that system id, and hands the system row's Uri to a callback on the main
 * thread. sendMessage gives a stored message to the radio, one SMS per recipient (with delivery
 * reports while "deliveryReport" is on) or one MMS to all, marks it sent and counts it for the
 * profile's stats.
 */
public final class MessageSender {

    public static void openMessage(ChatActivity activity, MessageRecord message, Callback callback) {
        // A one-element array lets the background lambda store the thread it looks up and the
        // main-thread lambda read it.
        long[] threadId = {message.threadId};
        App.runInBackground(() -> {
            ContentResolver resolver = activity.getContentResolver();
            if (threadId[0] == 0L) {
                // Only a message without a thread looks one up by address, taking the first column
                // of the first row. If there is no row, the thread stays 0.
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
            // Set here from hasAttachment, so whatever transportType the record came with is
            // replaced before anything is stored.
            message.transportType = message.hasAttachment() ? Provider.TRANSPORT_MMS : Provider.TRANSPORT_SMS;
            try {
                // An MMS is persisted from sendReq into the MMS outbox and does not use the values
                // built above; an SMS row is inserted from those values.
                systemUri = message.transportType == Provider.TRANSPORT_MMS ? PduPersister.getPduPersister(activity)
                        .persist(sendReq(message), Telephony.Mms.Outbox.CONTENT_URI, true, true, null, message.subscriptionId)
                        : resolver.insert(Telephony.Sms.CONTENT_URI, values);
            } catch (Exception e) {
                // Logged, not thrown: systemUri stays null, systemId becomes 0, and the message is
                // still inserted into the app's provider.
                AppHelpers.logException("MessageSender.openMessage", e);
            }
            message.threadId = threadId[0];
            message.systemId = systemUri != null ? ContentUris.parseId(systemUri) : 0L;
            Uri uri = resolver.insert(ContentUris.withAppendedId(Provider.THREAD_MESSAGES_URI, threadId[0]), message.toValues());
            // The callback gets the app row's Uri only when no system row was made.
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
            boolean mms = message.transportType == Provider.TRANSPORT_MMS;
            if (mms) {
                sendMms(message, context, manager);
            }
            // For an MMS the loop runs over an empty array. An SMS goes to each space-separated
            // address: "+111 +222" is sent twice, and the empty token between two adjacent spaces
            // is skipped.
            for (String recipient : mms ? new String[0] : message.address.split(" ")) {
                if (!recipient.isEmpty()) {
                    ArrayList<String> parts = manager.divideMessage(body);
                    manager.sendMultipartTextMessage(recipient, null, parts, null, deliveryIntents(message, context, parts.size()));
                }
            }
            // Reached only if every send call returned. An exception above skips all the updates
            // below, so type and status stay as they were stored.
            ContentValues values = new ContentValues();
            values.put("type", 2);
            // Sent, not yet delivered: a delivery report (SmsDeliveredReceiver) marks it delivered.
            values.put("status", -1);
            context.getContentResolver().update(ContentUris.withAppendedId(Provider.MESSAGES_URI, message.id), values, null, null);
            // The system row is changed only when openMessage made one (systemId above 0). An MMS
            // moves to msg_box 2, and an SMS row gets the same type and status as the app's row.
            if (message.systemId > 0 && mms) {
                ContentValues box = new ContentValues();
                box.put("msg_box", 2);
                context.getContentResolver().update(ContentUris.withAppendedId(Telephony.Mms.CONTENT_URI, message.systemId), box, null, null);
            } else if (message.systemId > 0) {
                context.getContentResolver().update(ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI, message.systemId), values, null, null);
            }
            AppHelpers.logEvent(context, App.AnalyticsEvent.MessageSent, "transport", mms ? "MMS" : "SMS", "type", mms ? message.mimeType : "text/plain");
            SharedPreferences sharedPreferences = AppHelpers.getApp(context).getPrefs().sharedPreferences;
            // Reads the count, adds one and writes it back, so statsSent counts each send that got
            // this far.
            sharedPreferences.edit().putInt("statsSent", sharedPreferences.getInt("statsSent", 0) + 1).apply();
        } catch (Exception e) {
            AppHelpers.logException("MessageSender.sendMessage", e);
        }
    }

    /** One delivery report per part while the "deliveryReport" setting is on (default), else null. */
    private static ArrayList<PendingIntent> deliveryIntents(MessageRecord message, Context context, int parts) {
        if (!AppHelpers.getApp(context).getPrefs().sharedPreferences.getBoolean("deliveryReport", true)) {
            return null;
        }
        Intent report = new Intent(context, SmsDeliveredReceiver.class).setData(ContentUris.withAppendedId(Provider.MESSAGES_URI, message.id))
                .putExtra(SmsDeliveredReceiver.EXTRA_SYSTEM_ID, message.systemId);
        // The same PendingIntent fills every slot, so every part reports to the same receiver.
        // Because Intent equality includes the data Uri, each message still gets its own
        // PendingIntent despite request code 0.
        return new ArrayList<>(Collections.nCopies(parts, PendingIntent.getBroadcast(context, 0, report,
                App.pendingIntentFlags | PendingIntent.FLAG_UPDATE_CURRENT)));
    }

    /** The M-Send.req of a message: its recipients, its text and its attachments, one part each. */
    public static SendReq sendReq(MessageRecord message) {
        SendReq request = new SendReq();
        // Unlike the SMS path, the address is trimmed and split on runs of spaces, so " +111  +222
        // " gives exactly two recipients.
        request.setTo(EncodedStringValue.encodeStrings(message.address.trim().split(" +")));
        // The PDU date is in seconds, so a date of 5000 ms becomes 5.
        request.setDate(message.date / 1000L);
        PduBody body = new PduBody();
        if (message.body != null && !message.body.isEmpty()) {
            body.addPart(part("text/plain", message.body.getBytes(StandardCharsets.UTF_8), "text.txt"));
        }
        // Attachments follow the text part in list order. The location uses the list index, so a
        // skipped part leaves a gap: with [no data, image], the image is named part1.
        for (int i = 0; message.parts != null && i < message.parts.size(); i++) {
            MessagePart attachment = (MessagePart) message.parts.get(i);
            if (attachment.data != null && attachment.contentType != null) {
                body.addPart(part(attachment.contentType, attachment.data, "part" + i));
            }
        }
        request.setBody(body);
        return request;
    }

    private static PduPart part(String contentType, byte[] data, String location) {
        PduPart part = new PduPart();
        part.setContentType(contentType.getBytes(StandardCharsets.UTF_8));
        if (contentType.startsWith("text/")) {
            part.setCharset(CharacterSets.UTF_8);
        }
        part.setContentLocation(location.getBytes(StandardCharsets.UTF_8));
        part.setData(data);
        return part;
    }

    /**
     * Composes the message's M-Send.req into a file under files/images, as WapDeliverReceiver does its
     * NotifyResp.ind, and hands it to the MMS service; NotifyRespSentReceiver deletes the file.
     */
    private static void sendMms(MessageRecord message, Context context, SmsManager manager) throws Exception {
        File images = new File(context.getFilesDir(), "images");
        images.mkdirs();
        File file = new File(images, UUID.randomUUID() + ".dat");
        Files.write(file.toPath(), new PduComposer(context, sendReq(message)).make());
        Uri uri = FileProvider.getUriForFile(context, "messages.messenger.messages.fileprovider", file);
        Intent sent = new Intent(context, WapDeliverReceiver.NotifyRespSentReceiver.class).putExtra("filePath", file.getPath());
        // The message id as request code, together with FLAG_CANCEL_CURRENT, gives each message
        // its own sent callback carrying its file path, and it replaces any earlier callback for
        // the same id.
        manager.sendMultimediaMessage(context, uri, null, null, PendingIntent.getBroadcast(context, (int) message.id, sent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }
}
