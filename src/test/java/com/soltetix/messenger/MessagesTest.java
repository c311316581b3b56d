/*
 * Robolectric tests that drive the messenger's screens and a simulated radio to check how messages
 * are sent, received, stored and shown, and how settings rows change that behaviour. Each test
 * first calls StartHarness.prepareDevice, then opens screens through the ChatTest and StartHarness
 * helpers. Outgoing traffic is read back from ShadowSmsManager's last-sent parameters. An incoming
 * MMS is played in two steps: a WAP push, then a composed M-Retrieve.conf written to the download
 * Uri that the app's own download request recorded. The download can only be answered after the
 * push, because the push is what makes the app request it.
 */
package com.soltetix.messenger;

import static com.google.android.mms.pdu_alt.PduHeaders.MESSAGE_TYPE_RETRIEVE_CONF;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.mms.pdu_alt.EncodedStringValue;
import com.google.android.mms.pdu_alt.PduBody;
import com.google.android.mms.pdu_alt.PduComposer;
import com.google.android.mms.pdu_alt.PduParser;
import com.google.android.mms.pdu_alt.PduPart;
import com.google.android.mms.pdu_alt.SendReq;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.MmsContactActivity;
import com.soltetix.messenger.chat.MmsDetailActivity;
import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.main.MainActivity;
import com.soltetix.messenger.main.SettingsRingtoneActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import messages.messenger.messages.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import unnamed.RingtoneSettingsFragment;

/**
 * A message's box and transport as the code reads them; MMS sent, stored and shown; and the settings rows whose
 * readers are the messages' own code: delivery report, font size, ringtone.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * On the prepared device, row 0 of the chat list is the conversation with ALICE, which the
     * attachment test confirms by checking the MMS recipient; BOB is the sender of received
     * messages.
     */
    private static final String ALICE = "+15550101", BOB = "+15550102";

    // --- A message's box and transport; MMS sent, stored and shown ---

    @Test
    public void aReceivedLastMessageOffersTheQuickRepliesAndItsSheetNoStatus() {
        StartHarness.prepareDevice(true, true);
        ChatActivity chat = ChatTest.openRow(1); // Bob: his parcel message is the last one
        // Focusing the input is what shows the quick replies, and the chat must settle before
        // their visibility is read.
        chat.findViewById(R.id.editText_input).performClick();
        ChatTest.settled(chat);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.quickReply).getVisibility());

        // Long-pressing the first visible bubble opens a sheet; subtitle() reads it from the
        // latest dialog, and a received message's subtitle must not carry the status mark.
        chat.getMessagesFragment().recyclerView.getChildAt(0).performLongClick();
        ChatTest.settled(chat);
        String subtitle = subtitle();
        assertFalse(subtitle, subtitle.contains("\u25cb"));
    }

    @Test
    public void aPictureAttachedInAChatGoesOutAsAnMmsAndIsStoredAsOne() throws Exception {
        Application app = StartHarness.prepareDevice(true, true);
        ChatActivity chat = ChatTest.openRow(0);
        // The attach button starts a chooser for result, and the next line captures that intent so
        // the result can be replayed against it.
        chat.findViewById(R.id.button_attach).performClick();
        Intent chooser = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The file is placed under filesDir/images so the FileProvider authority below can hand
        // out a content Uri for it, as a real picker would.
        File photo = new File(app.getFilesDir(), "images/photo.png");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), png());
        shadowOf(chat).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(app, "messages.messenger.messages.fileprovider", photo)));
        ReceivingTest.awaitIdle();

        // No plain SMS may have left: the picture must travel only through SmsManager's multimedia
        // send, whose content Uri holds the composed PDU.
        assertEquals(List.of(), TestRadio.sent);
        Uri sent = shadowOf(SmsManager.getDefault()).getLastSentMultimediaMessageParams().getContentUri();
        // The stored PDU is parsed back as a SendReq so the recipient and part can be checked byte
        // for byte against png().
        SendReq request = (SendReq) new PduParser(ReceivingTest.read(app, sent), true).parse();
        assertEquals(ALICE, request.getTo()[0].getString());
        PduPart picture = request.getBody().getPart(0);
        assertEquals("image/png", new String(picture.getContentType(), StandardCharsets.UTF_8));
        assertArrayEquals(png(), picture.getData());
        assertEquals(1, count(Telephony.Mms.Sent.CONTENT_URI, null));
        // Type 2 is the sent box in the Telephony message-type convention, so this counts outgoing
        // MMS rows in the app's own provider.
        assertEquals(1, count(Provider.MESSAGES_URI, "transport_type=" + Provider.TRANSPORT_MMS + " AND type=2"));
    }

    @Test
    public void aReceivedMmsIsNotifiedShowsItsPictureAndOpensItsDetailAndAContactCard() throws Exception {
        Application app = StartHarness.prepareDevice(true, true);
        StartHarness.launch();
        receiveMms("T1", BOB, "image/png", png());
        Notification notification = ReceivingTest.notifications(app).get(0);
        assertEquals("Bob Stone", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The notification's content intent is replayed to open the chat exactly as a tap on the
        // notification would.
        ChatActivity chat = (ChatActivity) ChatTest.settled(StartHarness.open(shadowOf(notification.contentIntent).getSavedIntent()));
        lastPart(chat).performClick();
        Intent opened = ChatTest.next();
        MmsDetailActivity detail = (MmsDetailActivity) StartHarness.open(opened);
        // The detail image loads asynchronously, so the test polls until the drawable is set
        // before it checks the selected part.
        ReceivingTest.waitFor(() -> ((android.widget.ImageView) detail.binding.imageView).getDrawable() != null);
        assertEquals("image/png", detail.selectedPart.contentType);
        chat.findViewById(R.id.button_media).performClick();
        // The defaults differ (0 and -1), so a missing MESSAGE_ID extra on either intent makes the
        // comparison fail rather than match by accident.
        assertEquals(opened.getLongExtra(MmsDetailActivity.MESSAGE_ID, 0L), ChatTest.next().getLongExtra(MmsDetailActivity.MESSAGE_ID, -1L));

        receiveMms("T2", BOB, "text/x-vcard", "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Dana Green\r\nTEL:+15550105\r\nEND:VCARD\r\n"
                .getBytes(StandardCharsets.UTF_8));
        lastPart(chat).performClick();
        // Tapping a vCard part starts one activity; that activity in turn starts the contact card,
        // which is opened next.
        StartHarness.open(ChatTest.next());
        Activity contact = ChatTest.settled(StartHarness.open(ChatTest.next()));
        assertTrue(contact instanceof MmsContactActivity);
        assertEquals("Dana Green", ((TextView) contact.findViewById(R.id.textView_name)).getText().toString());
    }

    // --- The settings rows whose values the messages read ---

    @Test
    public void settingsDeliveryReportMarksTheSentMessageDeliveredAndOffAsksForNone() {
        Application app = StartHarness.prepareDevice(true, true);
        Activity main = StartHarness.launch();
        ChatActivity chat = openChat(main, 0);
        ChatTest.send(chat, "On my way");
        // The delivery PendingIntent's saved intent is rebroadcast with a 3GPP status-report PDU,
        // mimicking the radio's delivery callback.
        Intent report = shadowOf(lastSms().getDeliveryIntents().get(0)).getSavedIntent();
        app.sendBroadcast(new Intent(report).putExtra("pdu", statusReport(ALICE)).putExtra("format", "3gpp"));
        ChatTest.settled(chat);
        // Child 2 is the message just sent, below the two messages the prepared chat already
        // shows.
        chat.getMessagesFragment().recyclerView.getChildAt(2).performLongClick();
        ChatTest.settled(chat);
        assertTrue(subtitle(), subtitle().endsWith(chat.getString(R.string.message_status_delivered)));

        // Tapping the delivery-report row toggles it from its default on to off, so the next send
        // must pass no delivery intents at all.
        openProfile(main).findViewById(R.id.layout_deliveryReport).performClick();
        ChatTest.send(chat, "Parking now");
        assertNull(lastSms().getDeliveryIntents());
    }

    @Test
    public void settingsFontSizeSizesTheChatsMessages() {
        StartHarness.prepareDevice(true, true);
        Activity main = StartHarness.launch();
        openProfile(main).findViewById(R.id.layout_fontSize).performClick();
        ChatTest.settled(main);
        // Choosing "Large" must give message text of 20sp; the check converts 20sp to pixels with
        // the chat's own display metrics and allows 0.01 of float error.
        ChatTest.tapInDialog(ShadowDialog.getLatestDialog(), "Large");

        ChatActivity chat = openChat(main, 0);
        TextView text = chat.getMessagesFragment().recyclerView.getChildAt(0).findViewById(R.id.textView_message);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, chat.getResources().getDisplayMetrics()), text.getTextSize(), 0.01f);
    }

    @Test
    public void settingsRingtoneSoundsTheChatsElseTheAppsRingtone() throws Exception {
        Application app = StartHarness.prepareDevice(true, true);
        Activity main = StartHarness.launch();
        openProfile(main).findViewById(R.id.layout_ringtone).performClick();
        // The settings screen sets the app-wide ringtone, and the chat's own button then sets a
        // ringtone for Alice's chat only.
        Uri bell = pickMusic((SettingsRingtoneActivity) StartHarness.open(ChatTest.next()), "bell.ogg");
        ChatActivity chat = openChat(main, 0);
        chat.findViewById(R.id.button_ringtone).performClick();
        Uri chime = pickMusic((SettingsRingtoneActivity) StartHarness.open(ChatTest.next()), "chime.ogg");
        // Leaving the app means the deliveries below raise notifications instead of landing in an
        // open chat.
        StartHarness.leave();

        ChatTest.deliver(ALICE, "Are you there?");
        ChatTest.deliver(BOB, "Hello again");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (Notification notification : ReceivingTest.notifications(app)) {
            String from = notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
            // Alice's channel must use her chat's chime, while Bob, who has no chat ringtone,
            // falls back to the app's bell.
            assertEquals(from.equals("Alice Martin") ? chime : bell, manager.getNotificationChannel(notification.getChannelId()).getSound());
        }
        // Checking the count also proves that the loop above ran over both notifications and not
        // over none.
        assertEquals(2, ReceivingTest.notifications(app).size());
    }

    // --- The user's way through the screens ---

    /** The main list's row tapped; the chat it opens. */
    static ChatActivity openChat(Activity main, int row) {
        TabLayout tabs = main.findViewById(R.id.tabLayoutBottom);
        // The first bottom tab is selected and settled so the tapped row belongs to the chat list,
        // whichever tab was shown before.
        tabs.getTabAt(0).select();
        StartHarness.settle();
        return ChatTest.tapRow(main, row);
    }

    /** The settings tab's profile row; the settings screen it opens. */
    static Activity openProfile(Activity main) {
        ((MainActivity) main).getTabLayout().getTabAt(((MainActivity) main).getTabLayout().getTabCount() - 1).select();
        StartHarness.settle();
        main.findViewById(R.id.layout_profile).performClick();
        return ChatTest.settled(StartHarness.open(ChatTest.next()));
    }

    /** In the ringtone screen: the Music tab, a music file picked and then tapped; its ringtone's Uri. */
    static Uri pickMusic(SettingsRingtoneActivity ringtones, String name) throws Exception {
        ((TabLayout) ringtones.findViewById(R.id.tabLayout)).getTabAt(2).select();
        ChatTest.settled(ringtones);
        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which here is
        // the position, so "f2" is the Music tab's fragment.
        RingtoneSettingsFragment music = (RingtoneSettingsFragment) ringtones.getSupportFragmentManager().findFragmentByTag("f2");
        ((View) music.binding.downloadButton).performClick();
        File clip = new File(ringtones.getCacheDir(), name);
        Files.write(clip.toPath(), new byte[] {1, 2, 3});
        shadowOf(ringtones).receiveResult(shadowOf(ringtones).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(clip)));
        RecyclerView list = (RecyclerView) music.binding.previewImage;
        ChatTest.settled(ringtones);
        // The newly added file is expected as the list's last row, and tapping it sets the
        // screen's selectedUri.
        list.getChildAt(list.getChildCount() - 1).performClick();
        return ringtones.selectedUri;
    }

    private static String subtitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView_subtitle)).getText().toString();
    }

    private static View lastPart(ChatActivity chat) {
        RecyclerView list = chat.getMessagesFragment().recyclerView;
        // The row must show its MMS part view, or the click that follows would test a hidden view.
        View part = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.imageView_mms);
        assertEquals(View.VISIBLE, part.getVisibility());
        return part;
    }

    // --- The radio's side ---

    private static ShadowSmsManager.TextMultipartParams lastSms() {
        // The app sends text through the multipart API, so that is where its delivery intents are
        // recorded.
        return shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
    }

    /** An SMS-STATUS-REPORT (3GPP TS 23.040) for a message to the number: delivered (TP-Status 0). */
    private static byte[] statusReport(String to) {
        // An odd digit count is padded with F. For ALICE, "+15550101" has length 9, giving 8
        // digits and no pad; a number of length 8 would give 7 digits plus "F".
        String digits = to.substring(1) + (to.length() % 2 == 0 ? "F" : "");
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The bytes are: an empty SMSC address, the first octet marking a status report, message
        // reference 1, the address length in digits (8 for ALICE), and 0x91 for an international
        // number.
        pdu.writeBytes(new byte[] {0x00, 0x06, 0x01, (byte) (to.length() - 1), (byte) 0x91});
        for (int i = 0; i < digits.length(); i += 2) {
            // Semi-octets are nibble-swapped pairs, so "15" becomes 0x51 and "55" becomes 0x55.
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        byte[] time = {0x42, 0x10, 0x51, 0x21, 0x43, 0x65, 0x00};
        pdu.writeBytes(time);
        // The same seven-octet timestamp serves as both the service-centre time and the discharge
        // time; the final zero byte is TP-Status 0, delivered.
        pdu.writeBytes(time);
        pdu.write(0x00);
        return pdu.toByteArray();
    }

    /** An MMS from the number with one part: the WAP push, then the carrier's download of its M-Retrieve.conf. */
    static void receiveMms(String transactionId, String from, String type, byte[] data) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReceivingTest.push(ReceivingTest.notificationInd(transactionId, from, "http://mmsc.example/" + transactionId));
        // The push has made the app request a download, and its recorded parameters give the Uri
        // to fill and the intent to fire on completion.
        ShadowSmsManager.DownloadMultimediaMessageParams download = shadowOf(SmsManager.getDefault()).getLastDownloadedMultimediaMessageParams();
        SendReq message = new SendReq();
        message.setTransactionId(transactionId.getBytes(StandardCharsets.UTF_8));
        message.setFrom(new EncodedStringValue(from));
        message.setTo(new EncodedStringValue[] {new EncodedStringValue("+15550100")});
        message.setDate(System.currentTimeMillis() / 1000L);
        PduPart part = new PduPart();
        part.setContentType(type.getBytes(StandardCharsets.UTF_8));
        part.setContentLocation("part1".getBytes(StandardCharsets.UTF_8));
        part.setData(data);
        PduBody body = new PduBody();
        body.addPart(part);
        message.setBody(body);
        byte[] pdu = new PduComposer(app, message).make();
        // PduComposer builds a send request and writes the message-type header first, so byte 1 is
        // that header's value; overwriting it turns the PDU into an M-Retrieve.conf.
        pdu[1] = (byte) MESSAGE_TYPE_RETRIEVE_CONF;
        try (OutputStream out = app.getContentResolver().openOutputStream(download.getContentUri())) {
            out.write(pdu);
        }
        // An ordered broadcast with initial result RESULT_OK mimics a download that the platform
        // reports as successful.
        app.sendOrderedBroadcast(shadowOf(download.getDownloadedIntent()).getSavedIntent(), null, null, null, Activity.RESULT_OK, null, null);
        ReceivingTest.awaitIdle();
    }

    private static int count(Uri uri, String selection) {
        // A null selection counts every row at the Uri; the cursor is closed by
        // try-with-resources.
        try (android.database.Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, selection, null, null)) {
            return cursor.getCount();
        }
    }

    private static byte[] png() {
        // A 4x4 solid-blue bitmap is compressed as PNG, and the attachment test relies on each
        // call producing the same bytes when it compares the sent part with a fresh png().
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
