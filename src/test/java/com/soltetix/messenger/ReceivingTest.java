/*
 * Checks how the app takes in messages by sending the broadcasts Android would send. These are
 * SMS_DELIVER and SMS_RECEIVED with hand-built 3GPP PDUs, WAP push with MMS PDUs, the MMS download
 * result, boot completion, a due alarm and the SMS role result. After each step awaitIdle runs the
 * main looper, started services and StartHarness's background work until all stay quiet. Only then
 * do tests read the system SMS and MMS providers, the app's own Provider, notifications, local
 * broadcasts and list rows. PduWriter, notificationInd and retrieveConf encode MMS PDUs with the
 * MMS library's composer. The test also acts as the carrier by writing the downloaded message and
 * reporting the result.
 */
package com.soltetix.messenger;

import static com.google.android.mms.pdu_alt.PduHeaders.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.role.RoleManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.mms.pdu_alt.CharacterSets;
import com.google.android.mms.pdu_alt.EncodedStringValue;
import com.google.android.mms.pdu_alt.NotifyRespInd;
import com.google.android.mms.pdu_alt.PduBody;
import com.google.android.mms.pdu_alt.PduComposer;
import com.google.android.mms.pdu_alt.PduParser;
import com.google.android.mms.pdu_alt.PduPart;
import com.google.android.mms.pdu_alt.SendReq;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.testhost.SystemProviders;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import messages.messenger.messages.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import unnamed.MessageRecord;

/** Receiving SMS and MMS, scheduled sending and the sync, each driven the way Android drives it, after the start. */
@RunWith(RobolectricTestRunner.class)
public class ReceivingTest {

    /**
     * Two senders used across the tests; the app is expected to show them under the contact names
     * "Alice Martin" and "Bob Stone".
     */
    private static final String ALICE = "+15550101", BOB = "+15550102";



    @Test
    public void smsDeliveredToTheDefaultAppIsStoredNotifiedAndShown() {
        Application app = StartHarness.prepareDevice(true, true);
        // Two active SIMs let the test check that the message keeps the subscription id it arrived
        // on.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).buildSubscriptionInfo());
        Activity main = StartHarness.launch();
        List<Long> announced = listen(app);

        // As the default app, the receiver writes the message into the system inbox itself, with
        // sub_id 2, as well as into the app's own Provider.
        receive(Telephony.Sms.Intents.SMS_DELIVER_ACTION, ALICE, "Running late, sorry", 2);

        assertEquals(1, count(app, Telephony.Sms.Inbox.CONTENT_URI, "address=? AND body=? AND sub_id=2", ALICE, "Running late, sorry"));
        MessageRecord stored = stored(app, "body=?", "Running late, sorry").get(0);
        assertEquals(ALICE, stored.address);
        assertEquals(2, stored.subscriptionId);
        // The stored date is the time of receipt, within a minute of now, not the timestamp inside
        // the PDU.
        assertTrue(Math.abs(System.currentTimeMillis() - stored.date) < 60_000L);
        assertFalse(stored.read);
        Notification notification = notifications(app).get(0);
        assertEquals("notification", notification.getChannelId());
        assertEquals("Alice Martin", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Running late, sorry", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Exactly one local ACTION_SMS_RECEIVED broadcast went out, carrying the new message's
        // thread id.
        assertEquals(List.of(stored.threadId), announced);
        String row = StartHarness.rows(main).get(0);
        assertTrue(row, row.contains("Alice Martin") && row.contains("Running late, sorry"));

        // A tap on the notification opens the chat, which shows the message and the next one.
        Activity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        receive(Telephony.Sms.Intents.SMS_DELIVER_ACTION, ALICE, "Parking now", 1);
        String chatRows = String.join("\n", StartHarness.rows(chat));
        assertTrue(chatRows, chatRows.contains("Running late, sorry") && chatRows.contains("Parking now"));
    }

    @Test
    public void smsFromABlockedSenderIsStoredNowhereAndNotNotified() {
        Application app = StartHarness.prepareDevice(true, true);
        StartHarness.launch();
        AppHelpers.getApp(app).getPrefs().setBlocked("+15550177", true);

        receive(Telephony.Sms.Intents.SMS_DELIVER_ACTION, "+15550177", "Win a prize now", 1);

        // A blocked sender's message reaches neither the system provider nor the app's store, and
        // no notification is posted.
        assertEquals(0, count(app, Telephony.Sms.CONTENT_URI, "body=?", "Win a prize now"));
        assertTrue(stored(app, "body=?", "Win a prize now").isEmpty());
        assertTrue(notifications(app).isEmpty());
    }

    @Test
    public void smsReceivedWhileAnotherAppIsDefaultIsSyncedAndNotified() {
        Application app = StartHarness.prepareDevice(false, true);
        Activity main = StartHarness.launch();
        List<Long> announced = listen(app);
        // The default SMS app stores the message; then every app gets SMS_RECEIVED.
        SystemProviders.addSms(app, BOB, "Picked it up, thanks", Telephony.Sms.MESSAGE_TYPE_INBOX, System.currentTimeMillis(), false);

        receive(Telephony.Sms.Intents.SMS_RECEIVED_ACTION, BOB, "Picked it up, thanks", 1);

        MessageRecord stored = stored(app, "body=?", "Picked it up, thanks").get(0);
        assertEquals(BOB, stored.address);
        Notification notification = notifications(app).get(0);
        assertEquals("Bob Stone", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Picked it up, thanks", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(List.of(stored.threadId), announced);
        String row = StartHarness.rows(main).get(0);
        assertTrue(row, row.contains("Bob Stone") && row.contains("Picked it up, thanks"));
    }

    @Test
    public void mmsPushIsStoredDownloadedAndAnswered() throws Exception {
        Application app = StartHarness.prepareDevice(true, true);
        StartHarness.launch();

        push(notificationInd("T1", ALICE, "http://mmsc.example/m1"));

        // The notification is stored first in the system MMS inbox with its content location, and
        // a download of that location is requested at once.
        assertEquals(1, count(app, Telephony.Mms.Inbox.CONTENT_URI, "m_type=130 AND ct_l=?", "http://mmsc.example/m1"));
        ShadowSmsManager.DownloadMultimediaMessageParams download = shadowOf(SmsManager.getDefault()).getLastDownloadedMultimediaMessageParams();
        assertEquals("http://mmsc.example/m1", download.getLocationUrl());

        // The carrier's MMS service writes the M-Retrieve.conf where it was asked to, and reports success.
        try (OutputStream out = app.getContentResolver().openOutputStream(download.getContentUri())) {
            out.write(retrieveConf("T1", ALICE, "Look at this"));
        }
        app.sendOrderedBroadcast(shadowOf(download.getDownloadedIntent()).getSavedIntent(), null, null, null, Activity.RESULT_OK, null, null);
        awaitIdle();

        // After the download the notification row is gone and the retrieved message is in the
        // inbox.
        assertEquals(0, count(app, Telephony.Mms.CONTENT_URI, "m_type=130"));
        assertEquals(1, count(app, Telephony.Mms.Inbox.CONTENT_URI, "m_type=132"));
        Uri response = shadowOf(SmsManager.getDefault()).getLastSentMultimediaMessageParams().getContentUri();
        // The app answers with an M-NotifyResp.ind, the last MMS it sent, carrying the same
        // transaction id and a retrieved status.
        NotifyRespInd notifyResp = (NotifyRespInd) new PduParser(read(app, response), true).parse();
        assertEquals("T1", new String(notifyResp.getTransactionId(), StandardCharsets.UTF_8));
        assertEquals(STATUS_RETRIEVED, notifyResp.getStatus());
        // The app's own store keeps the MMS with its sender and text body.
        MessageRecord stored = stored(app, "transport_type=" + Provider.TRANSPORT_MMS).get(0);
        assertEquals(ALICE, stored.address);
        assertEquals("Look at this", stored.body);
    }

    @Test
    public void aRepeatedMmsPushIsStoredAndDownloadedOnce() throws Exception {
        Application app = StartHarness.prepareDevice(true, true);
        StartHarness.launch();
        byte[] pdu = notificationInd("T2", BOB, "http://mmsc.example/m2");

        push(pdu);
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        // Clearing the recorded download means any second download request would show up as a
        // non-null value.
        sms.clearLastDownloadedMultimediaMessageParams();
        push(pdu);

        // A second push of identical bytes adds no row and starts no download.
        assertEquals(1, count(app, Telephony.Mms.CONTENT_URI, "ct_l=?", "http://mmsc.example/m2"));
        assertNull(sms.getLastDownloadedMultimediaMessageParams());
    }

    @Test
    public void deliveryReportMarksTheSentMms() throws Exception {
        Application app = StartHarness.prepareDevice(true, true);
        SystemProviders.addMms(app, BOB, "See you there", Telephony.Mms.MESSAGE_BOX_SENT, "M-42");
        StartHarness.launch();

        // The M-Delivery.ind names message id M-42, the id of the sent MMS added before launch,
        // which is how the report finds it.
        push(new PduWriter().octets(MESSAGE_TYPE, MESSAGE_TYPE_DELIVERY_IND).version().text(MESSAGE_ID, "M-42")
                .octets(TO).encoded(BOB + "/TYPE=PLMN").longValue(DATE, System.currentTimeMillis() / 1000L)
                .octets(STATUS, STATUS_RETRIEVED).bytes());

        // The app records the report as status 2048 on its stored copy.
        assertEquals(2048, stored(app, "body=?", "See you there").get(0).status);
    }

    @Test
    public void aScheduledMessageArmsAnAlarmAndIsSentWhenItFires() throws Exception {
        Application app = StartHarness.prepareDevice(true, true);
        // Exact alarms must be allowed for the app to arm the send alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        StartHarness.launch();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + BOB))).setup().get();
        awaitIdle();
        long due = System.currentTimeMillis() + 20_000L; // the alarm is real time: the test waits for it

        // Setting the field directly skips the picker, so sendMessage schedules the message
        // instead of sending it.
        chat.scheduledTime = due; // as the chat's date and time picker sets it
        chat.sendMessage("Happy birthday!", "text/plain", null);
        awaitIdle();

        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // The alarm is set for exactly the chosen time and targets DelayedSendReceiver. The
        // message waits in the store as type 6, and nothing has gone out on the radio.
        assertEquals(due, alarm.triggerAtTime);
        assertEquals(DelayedSendReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(6, stored(app, "body=?", "Happy birthday!").get(0).type);
        assertEquals(List.of(), TestRadio.sent);

        // A reboot drops the alarm; the app arms it again.
        alarms.cancel(alarm.operation);
        // Cancelling the alarm does to it what a reboot would. BOOT_COMPLETED must then arm it
        // again for the same time.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        awaitIdle();
        alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(due, alarm.triggerAtTime);

        // The sleep ends 1 ms past due; with due 20 s ahead, this waits about 20 s of wall time.
        Thread.sleep(Math.max(0L, due + 1L - System.currentTimeMillis()));
        shadowOf(alarms).fireAlarm(alarm);
        // Sending finishes in the background, so the test polls until the stored message becomes a
        // sent one. The radio then holds one line of the form "number: text".
        waitFor(() -> stored(app, "body=?", "Happy birthday!").get(0).type == Telephony.Sms.MESSAGE_TYPE_SENT);

        assertEquals(List.of(BOB + ": Happy birthday!"), TestRadio.sent);
    }

    @Test
    public void becomingTheDefaultSmsAppSyncsTheDevicesHistoryIntoTheList() {
        Application app = StartHarness.prepareDevice(false, true);
        Activity main = StartHarness.launch();
        // Meanwhile the default SMS app stores an MMS from Bob and deletes the code SMS.
        SystemProviders.addMms(app, BOB, "Photo from the trip", Telephony.Mms.MESSAGE_BOX_INBOX, "M-7");
        app.getContentResolver().delete(Telephony.Sms.CONTENT_URI, "address=?", new String[]{"+15550199"});

        // The banner asks for the SMS role. The test grants the role in the role manager before
        // returning RESULT_OK, as the system would once the user agrees.
        main.findViewById(R.id.layout_banner).performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_SMS);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        // The sync runs in the background, so the test waits for two rows. Bob's conversation,
        // showing the MMS text, is then above Alice's.
        waitFor(() -> StartHarness.rows(main).size() == 2);

        List<String> rows = StartHarness.rows(main);
        assertTrue(rows.get(0), rows.get(0).contains("Bob Stone") && rows.get(0).contains("Photo from the trip"));
        assertTrue(rows.get(1), rows.get(1).contains("Alice Martin"));
    }

    // --- Android's side: PDUs, broadcasts, and waiting for the app's threads ---

    /** An SMS-DELIVER PDU (3GPP TS 23.040): no SMSC, an international sender, UCS-2 text. */
    private static byte[] deliverPdu(String from, String body) {
        // The digits drop the leading "+". An odd digit count, which means an even string length
        // with the "+", gets an "F" filler so the digits pair into octets; "+15550101" has 8
        // digits and no filler.
        String digits = from.substring(1) + (from.length() % 2 == 0 ? "F" : "");
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The address-length octet counts digits (from.length() - 1), not octets.
        pdu.writeBytes(new byte[]{0x00, 0x04, (byte) (from.length() - 1), (byte) 0x91});
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair is swapped into one octet, low digit first, so "15" becomes 0x51 and
            // "+15550101" is written as 51 55 10 10.
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.writeBytes(new byte[]{0x00, 0x08, 0x42, 0x10, 0x51, 0x21, 0x43, 0x65, 0x00}); // PID, UCS-2, 2024-01-15 12:34:56
        // UCS-2 text is written as UTF-16BE, and the length octet counts bytes, so "Parking now",
        // 11 characters, gives 22.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.writeBytes(text);
        return pdu.toByteArray();
    }

    /** SMS_DELIVER goes to the default SMS app's receiver only, SMS_RECEIVED to every app that listens. */
    private static void receive(String action, String from, String body, int subscription) {
        // pdus holds a single PDU. format and subscription tell the receiver how to parse it and
        // which SIM it came on.
        Intent intent = new Intent(action).putExtra("pdus", new Object[]{deliverPdu(from, body)}).putExtra("format", "3gpp")
                .putExtra("subscription", subscription);
        // SMS_DELIVER goes explicitly to SmsDeliverReceiver, while SMS_RECEIVED stays implicit so
        // that every registered receiver gets it.
        if (action.equals(Telephony.Sms.Intents.SMS_DELIVER_ACTION)) {
            intent.setClass(RuntimeEnvironment.getApplication(), SmsDeliverReceiver.class);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        awaitIdle();
    }

    static void push(byte[] pdu) {
        // Addressed explicitly to WapDeliverReceiver with the MMS MIME type; the raw PDU goes in
        // the data extra.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Telephony.Sms.Intents.WAP_PUSH_DELIVER_ACTION)
                .setClass(RuntimeEnvironment.getApplication(), WapDeliverReceiver.class)
                .setType("application/vnd.wap.mms-message").putExtra("data", pdu));
        awaitIdle();
    }

    /** Writes MMS PDUs header by header with the served composer's encoders (its make() composes only what a phone sends). */
    static final class PduWriter extends PduComposer {
        PduWriter() throws Exception {
            // The superclass constructor needs a PDU to compose. A PduWriter uses only the
            // inherited encoders and the mMessage buffer, and make() is never called on one.
            super(RuntimeEnvironment.getApplication(), new NotifyRespInd(CURRENT_MMS_VERSION, new byte[]{0}, STATUS_RETRIEVED));
        }

        PduWriter octets(int... values) {
            // Each value becomes one raw octet, which suits header codes and short token values.
            for (int value : values) {
                appendOctet(value);
            }
            return this;
        }

        PduWriter version() {
            // Writes the MMS-Version header followed by the library's current version.
            appendOctet(MMS_VERSION);
            appendShortInteger(CURRENT_MMS_VERSION);
            return this;
        }

        PduWriter text(int header, String value) {
            appendOctet(header);
            appendTextString(value);
            return this;
        }

        PduWriter encoded(String value) {
            appendEncodedString(new EncodedStringValue(value));
            return this;
        }

        PduWriter number(long value) {
            appendLongInteger(value);
            return this;
        }

        PduWriter longValue(int header, long value) {
            appendOctet(header);
            return number(value);
        }

        /** A header whose value is a token and an encoded value, after their length (From, Expiry). */
        PduWriter tokenValue(int header, int token, byte[] value) {
            appendOctet(header);
            // The value length covers the token octet plus the value, so a 10-byte value writes
            // 11. The value bytes are copied unchanged, already encoded by another PduWriter.
            appendValueLength(value.length + 1);
            appendOctet(token);
            arraycopy(value, 0, value.length);
            return this;
        }

        byte[] bytes() {
            // Returns every octet appended to the composer's buffer so far.
            return mMessage.toByteArray();
        }
    }

    /** An M-Notification.ind: an MMS from the sender waits at the content location. */
    static byte[] notificationInd(String transactionId, String from, String location) throws Exception {
        // Sender and expiry are encoded by separate writers first, because tokenValue must write
        // their byte length ahead of them.
        byte[] sender = new PduWriter().encoded(from + "/TYPE=PLMN").bytes();
        // 86,400 seconds, a relative expiry of one day.
        byte[] expiry = new PduWriter().number(86_400L).bytes();
        return new PduWriter().octets(MESSAGE_TYPE, MESSAGE_TYPE_NOTIFICATION_IND).text(TRANSACTION_ID, transactionId).version()
                .tokenValue(FROM, FROM_ADDRESS_PRESENT_TOKEN, sender).octets(MESSAGE_CLASS, MESSAGE_CLASS_PERSONAL)
                .longValue(MESSAGE_SIZE, 2048).tokenValue(EXPIRY, VALUE_RELATIVE_TOKEN, expiry)
                .text(CONTENT_LOCATION, location).bytes();
    }

    /** An M-Retrieve.conf with one text part: the headers and body of an M-Send.req under the retrieve-conf type. */
    private static byte[] retrieveConf(String transactionId, String from, String text) throws Exception {
        SendReq message = new SendReq();
        message.setTransactionId(transactionId.getBytes(StandardCharsets.UTF_8));
        message.setFrom(new EncodedStringValue(from));
        message.setTo(new EncodedStringValue[]{new EncodedStringValue("+15550100")});
        message.setDate(System.currentTimeMillis() / 1000L);
        PduPart part = new PduPart();
        part.setContentType("text/plain".getBytes(StandardCharsets.UTF_8));
        part.setCharset(CharacterSets.UTF_8);
        part.setContentLocation("text.txt".getBytes(StandardCharsets.UTF_8));
        part.setData(text.getBytes(StandardCharsets.UTF_8));
        PduBody body = new PduBody();
        body.addPart(part);
        message.setBody(body);
        // make() composes only what a phone sends, so the message is built as an M-Send.req with
        // the retrieved headers and body.
        byte[] pdu = new PduComposer(RuntimeEnvironment.getApplication(), message).make();
        // The first octet is the message-type header and the second its value. The check confirms
        // that layout before the value is swapped to the retrieve-conf type.
        assertEquals(MESSAGE_TYPE_SEND_REQ, pdu[1] & 0xff);
        pdu[1] = (byte) MESSAGE_TYPE_RETRIEVE_CONF;
        return pdu;
    }

    static byte[] read(Context context, Uri uri) throws Exception {
        // Reads the whole content at the URI, here the PDU the app handed to SmsManager to send.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    /** The thread ids of the ACTION_SMS_RECEIVED broadcasts the app sends from now on. */
    private static List<Long> listen(Context context) {
        List<Long> threads = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // -1 marks a broadcast that arrived without a thread_id extra.
                threads.add(intent.getLongExtra("thread_id", -1L));
            }
        }, new IntentFilter("com.soltetix.messenger.ACTION_SMS_RECEIVED"));
        return threads;
    }

    private static List<MessageRecord> stored(Context context, String selection, String... args) {
        List<MessageRecord> messages = new ArrayList<>();
        // Queries the app's own Provider rather than the system providers, turning each row into a
        // MessageRecord.
        try (Cursor cursor = context.getContentResolver().query(Provider.MESSAGES_URI, null, selection, args, null)) {
            while (cursor.moveToNext()) {
                messages.add(new MessageRecord(cursor));
            }
        }
        return messages;
    }

    private static int count(Context context, Uri uri, String selection, String... args) {
        // The selection arguments fill the "?" placeholders in order.
        try (Cursor cursor = context.getContentResolver().query(uri, null, selection, args, null)) {
            return cursor.getCount();
        }
    }

    static List<Notification> notifications(Context context) {
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    static void waitFor(BooleanSupplier condition) {
        // Up to 400 settles, then a final check that fails with "timed out", unlike
        // PremiumTest.until, which returns quietly.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            StartHarness.settle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs the main thread, the started services and the background work (StartHarness.busy) until all of them are idle. */
    static void awaitIdle() {
        int quiet = 0;
        // Three quiet rounds in a row are required, because work finishing on one thread can post
        // to another just after a check, so one quiet check could end the wait too early.
        for (int i = 0; i < 400 && quiet < 3; i++) {
            StartHarness.settle();
            // Idle means no StartHarness work is busy, the main looper is empty and no started
            // service is still queued.
            boolean idle = !StartHarness.busy() && shadowOf(Looper.getMainLooper()).isIdle()
                    && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() == null;
            quiet = idle ? quiet + 1 : 0;
        }
        // 400 rounds without three quiet ones in a row fail the test.
        if (quiet < 3) {
            fail("the app's threads did not settle");
        }
    }
}
