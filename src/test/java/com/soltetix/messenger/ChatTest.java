/*
 * Tests of the chat screen: showing a conversation, sending, the colour and wallpaper panel, call,
 * mute, folder, shortcut and clear, the long-press sheet, SIM choice, several recipients,
 * blocking, in-chat search and keyboard height. The static helpers are shared with the other test
 * classes. openRow and tapRow open a chat by tapping the main list, and settled runs the harness's
 * settle twenty times. next takes the next started intent, tapInDialog taps a dialog row by its
 * text, send types and sends, and bodies reads stored message bodies in date order. deliver builds
 * an incoming SMS PDU and broadcasts it the way the system gives it to the default SMS app. It
 * then settles, so the message is handled before the test goes on.
 */
package com.soltetix.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.ChatMessagesFragment;
import com.soltetix.messenger.chat.RecipientInputActivity;
import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.wallpaper.WallpaperColourActivity;

import java.util.ArrayList;
import java.util.List;

import messages.messenger.messages.R;

import unnamed.ChatClickListener;
import unnamed.MessageRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

/** The chat screen, opened as the program opens it: a tap on a list row, or an smsto: intent. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** Starts the program and taps conversation row of the main list; returns the chat it opens. */
    static ChatActivity openRow(int row) {
        ChatActivity chat = tapRow(StartHarness.launch(), row);
        // Emptying the started-intent queue makes later next() calls in a test see only the
        // screens started after the chat opened.
        while (next() != null) {
            // Screens the start opened on the way (they are not looked at here).
        }
        return chat;
    }

    /** Taps a row of the list the main screen shows; returns the chat it opens. */
    static ChatActivity tapRow(Activity main, int row) {
        RecyclerView list = null;
        for (View v : StartHarness.views(main.getWindow().getDecorView())) {
            // The list == null check keeps the first shown, non-empty RecyclerView, which is the
            // main conversation list.
            if (list == null && v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getChildCount() > 0) {
                list = (RecyclerView) v;
            }
        }
        // getChildAt counts laid-out child views, not adapter positions, so row must be among the
        // visible rows.
        list.getChildAt(row).performClick();
        StartHarness.settle();
        // The intent the tap started is opened through the harness, then settled so its messages
        // are loaded before the test reads them.
        return (ChatActivity) settled(StartHarness.open(next()));
    }

    static Activity settled(Activity activity) {
        // A single settle can leave work posted by earlier work, so twenty rounds let chains of
        // posted tasks finish. The argument is handed back for chaining, and null only settles.
        for (int i = 0; i < 20; i++) {
            StartHarness.settle();
        }
        return activity;
    }

    static Intent next() {
        // Each call consumes one started intent, and returns null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the row of a dialog (a chooser or a sheet) that reads text. */
    static void tapInDialog(Dialog dialog, String text) {
        for (View v : StartHarness.views(dialog.getWindow().getDecorView())) {
            // contentEquals compares the text as a CharSequence, so styled text such as a
            // Spannable still matches a plain String.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                // A ListView row's tap goes through the list's item-click listener and not the
                // row's own click, so it is routed through performItemClick with the row's
                // position.
                if (v.getParent() instanceof ListView) {
                    ListView items = (ListView) v.getParent();
                    items.performItemClick(v, items.getPositionForView(v), 0);
                } else {
                    v.performClick();
                }
                settled(null);
                return;
            }
        }
        // Failing with the text that was searched for makes a missing sheet entry easy to spot.
        throw new AssertionError("no " + text + " in the dialog");
    }

    static void send(ChatActivity chat, String text) {
        ((TextView) chat.findViewById(R.id.editText_input)).setText(text);
        chat.findViewById(R.id.button_send).performClick();
        settled(chat);
    }

    static List<String> bodies(String address) {
        List<String> bodies = new ArrayList<>();
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(Provider.MESSAGES_URI,
                new String[] {"body"}, "address=?", new String[] {address}, "date")) {
            while (c.moveToNext()) {
                bodies.add(c.getString(0));
            }
        }
        return bodies;
    }

    @Test
    public void aRowTapOpensTheConversationAndAnIntentBodyLandsInTheInput() {
        StartHarness.prepareDevice(true, true);
        ChatActivity chat = openRow(0);

        assertEquals("Alice Martin", chat.getSupportActionBar().getTitle().toString());
        assertEquals("+15550101", chat.getContact().getNumber());
        ChatMessagesFragment messages = chat.getMessagesFragment();
        RecyclerView list = messages.recyclerView;
        // The first conversation holds two messages, so the list has two rows.
        assertEquals(2, list.getChildCount());
        assertEquals("Are we still on for dinner?", ((TextView) list.getChildAt(0).findViewById(R.id.textView_message)).getText().toString());
        // The two messages use different view types, 0 for the first and 1 for the second. The
        // date is shown on the first row.
        assertEquals(0, list.getChildViewHolder(list.getChildAt(0)).getItemViewType());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.textView_date).getVisibility());
        assertEquals("Yes, see you at eight", ((TextView) list.getChildAt(1).findViewById(R.id.textView_message)).getText().toString());
        assertEquals(1, list.getChildViewHolder(list.getChildAt(1)).getItemViewType());

        ChatActivity shared = (ChatActivity) StartHarness.open(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+15550102"))
                .setClass(chat, ChatActivity.class).putExtra("sms_body", "See you soon"));
        // Looper time passes so the delayed filling of the input takes place before the check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        settled(shared);
        assertEquals("Bob Stone", shared.getSupportActionBar().getTitle().toString());
        assertEquals("See you soon", ((TextView) shared.findViewById(R.id.editText_input)).getText().toString());
    }

    @Test
    public void sendingStoresTheMessageShowsItAndHandsItToTheRadio() {
        StartHarness.prepareDevice(true, true);
        ChatActivity chat = openRow(0);
        send(chat, "On my way");

        assertEquals(List.of("+15550101: On my way"), TestRadio.sent);
        // The sent message is stored after the two existing ones, in date order.
        assertEquals(List.of("Are we still on for dinner?", "Yes, see you at eight", "On my way"), bodies("+15550101"));
        List<MessageRecord> shown = chat.getMessagesFragment().adapter.messages;
        assertEquals("On my way", shown.get(2).body);
        assertEquals(2, shown.get(2).type);
        // The input is cleared after a send.
        assertEquals("", ((TextView) chat.findViewById(R.id.editText_input)).getText().toString());
        // The statsSent counter rises to 1 for the single send.
        assertEquals(1, chat.getAppInstance().getPrefs().sharedPreferences.getInt("statsSent", 0));
    }

    @Test
    public void anEmptyInputSendsNothing() {
        StartHarness.prepareDevice(true, true);
        ChatActivity chat = openRow(0);
        send(chat, "");

        assertEquals(List.of(), TestRadio.sent);
        // An empty send stores nothing, so the count of the first conversation's messages stays at
        // two.
        assertEquals(2, bodies("+15550101").size());
    }

    @Test
    public void theColourAndWallpaperPickedInThePanelAreKeptForTheConversation() {
        StartHarness.prepareDevice(true, true);
        ChatActivity chat = openRow(0);
        chat.findViewById(R.id.button_color).performClick();
        settled(chat);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView()).getChildAt(3).performClick();
        settled(chat);
        assertEquals(chat.getColor(2131034177 + 3), chat.accentColor);

        chat.findViewById(R.id.button_wallpaper).performClick();
        settled(chat);
        tapInDialog(ShadowDialog.getLatestDialog(), "Colour");
        Intent picker = next();
        assertEquals(WallpaperColourActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's answer is delivered as an activity result carrying the chosen colour, which
        // the wallpaper view must show.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("com.soltetix.messenger.chat.EXTRA_COLOUR", 0xFF336699));
        settled(chat);
        assertEquals(0xFF336699, ((ColorDrawable) ((ImageView) chat.findViewById(R.id.imageView_wallpaper)).getDrawable()).getColor());

        // Reopening from the same intent checks that the accent, toolbar background and wallpaper
        // colour are kept for the conversation.
        ChatActivity again = (ChatActivity) settled(StartHarness.open(chat.getIntent()));
        assertEquals(chat.getColor(2131034177 + 3), again.accentColor);
        assertEquals(chat.getColor(2131034177 + 3), ((ColorDrawable) again.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(0xFF336699, ((ColorDrawable) ((ImageView) again.findViewById(R.id.imageView_wallpaper)).getDrawable()).getColor());
    }

    @Test
    public void thePanelCallsMutesFilesPinsAndClears() {
        StartHarness.prepareDevice(true, true);
        ChatActivity chat = openRow(0);
        chat.findViewById(R.id.button_call).performClick();
        settled(chat);
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button dials the conversation's number without placing the call.
        assertEquals("tel:+15550101", dial.getDataString());

        chat.findViewById(R.id.button_mute).performClick();
        settled(chat);
        assertTrue(chat.getAppInstance().getPrefs().isConversationMuted("+15550101"));
        // After muting, the button offers to unmute.
        assertEquals(chat.getString(R.string.chat_unmute), ((TextView) chat.findViewById(R.id.button_mute)).getText().toString());

        // This build shows the folder button (feature_mainTabPromotions) where the shortcut button would be.
        chat.findViewById(R.id.button_folder).performClick();
        settled(chat);
        // One tap on the folder button stores folder 1 for this number.
        assertEquals(1, chat.getAppInstance().getPrefs().sharedPreferences.getInt("chatFolder+15550101", 0));
        // The shortcut's click handling is run by building the listener by hand and calling
        // onClick on the shortcut button.
        new ChatClickListener(chat, 6).onClick(chat.findViewById(R.id.button_shortcut));
        settled(chat);
        // The pinned shortcut opens the conversation through an smsto: link carrying its number.
        ShortcutInfo shortcut = chat.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("Alice Martin", shortcut.getShortLabel().toString());
        assertEquals("smsto:+15550101", shortcut.getIntent().getDataString());

        chat.findViewById(R.id.button_clearChat).performClick();
        settled(chat);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settled(chat);
        assertEquals(List.of(), bodies("+15550101"));
        // Both the store and the list adapter end up empty.
        assertEquals(0, chat.getMessagesFragment().recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void theLongPressSheetCopiesLikesForwardsSharesAndDeletes() throws Exception {
        StartHarness.prepareDevice(true, true);
        ChatActivity chat = openRow(0);
        RecyclerView list = chat.getMessagesFragment().recyclerView;
        list.getChildAt(0).performLongClick();
        settled(chat);
        tapInDialog(ShadowDialog.getLatestDialog(), chat.getString(R.string.chat_message_copyText));
        ClipboardManager clipboard = chat.getSystemService(ClipboardManager.class);
        assertEquals("Are we still on for dinner?", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        list.getChildAt(0).performLongClick();
        settled(chat);
        tapInDialog(ShadowDialog.getLatestDialog(), chat.getString(R.string.favourites_like));
        // Liking shows the favourite mark on the same row.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.imageView_favourite).getVisibility());

        list.getChildAt(0).performLongClick();
        settled(chat);
        tapInDialog(ShadowDialog.getLatestDialog(), chat.getString(R.string.chat_message_forward));
        Intent forward = next();
        assertEquals(RecipientInputActivity.class.getName(), forward.getComponent().getClassName());
        assertEquals("Are we still on for dinner?", forward.getStringExtra(Intent.EXTRA_TEXT));

        list.getChildAt(1).performLongClick();
        settled(chat);
        tapInDialog(ShadowDialog.getLatestDialog(), chat.getString(R.string.chat_message_share));
        // Sharing starts a chooser, so the ACTION_SEND intent is taken from the chooser's
        // EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Yes, see you at eight", share.getStringExtra(Intent.EXTRA_TEXT));

        list.getChildAt(0).performLongClick();
        settled(chat);
        tapInDialog(ShadowDialog.getLatestDialog(), chat.getString(R.string.chat_message_delete));
        // Deleting row 0 leaves only the second message, in both the store and the list.
        assertEquals(List.of("Yes, see you at eight"), bodies("+15550101"));
        assertEquals(1, list.getAdapter().getItemCount());

        // After the delete there is one row, so this new message becomes row 1.
        deliver("+15550101", "Menu: https://Example.com/Menu?Day=Fri");
        list.getChildAt(1).performLongClick();
        settled(chat);
        tapInDialog(ShadowDialog.getLatestDialog(), chat.getString(R.string.chat_message_copyLink));
        // The link is copied as written, with its case and query kept, without the surrounding
        // "Menu: " text.
        assertEquals("https://Example.com/Menu?Day=Fri", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The received picture becomes adapter position 2, after the two text rows.
        MessagesTest.receiveMms("T1", "+15550101", "image/png", ContactsAndMoreTest.png());
        settled(chat);
        list.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        settled(chat);
        tapInDialog(ShadowDialog.getLatestDialog(), chat.getString(R.string.chat_message_share));
        Intent picture = next().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream has to hold exactly the received PNG bytes.
        assertArrayEquals(ContactsAndMoreTest.png(), ReceivingTest.read(chat, picture.getParcelableExtra(Intent.EXTRA_STREAM)));
        list.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        settled(chat);
        tapInDialog(ShadowDialog.getLatestDialog(), chat.getString(R.string.chat_message_forward));
        // Forwarding the picture goes through the recipient screen to contact row 1.
        RecipientInputActivity recipients = (RecipientInputActivity) settled(StartHarness.open(next()));
        ChatJobsTest.tapContact(recipients, 1);
        recipients.findViewById(R.id.button_next).performClick();
        settled(StartHarness.open(ChatJobsTest.started(ChatActivity.class)));
        // The forwarded picture is stored by background work, so the test waits for idle before
        // querying.
        ReceivingTest.awaitIdle();
        try (Cursor c = chat.getContentResolver().query(Provider.MESSAGES_URI, new String[] {"mime_type"}, "address=?", new String[] {"+15550102"}, null)) {
            // No sort order is given, so the last row returned by the store is taken as the
            // forwarded message.
            assertTrue(c.moveToLast());
            assertEquals("image/png", c.getString(0));
        }
    }

    @Test
    public void withTwoSimsAndNoDefaultTheSimChooserOpensFirst() {
        Application app = StartHarness.prepareDevice(true, true);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(11).setSimSlotIndex(0).setDisplayName("Work").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(12).setSimSlotIndex(1).setDisplayName("Home").buildSubscriptionInfo());
        ChatActivity chat = openRow(0);
        send(chat, "Which SIM?");
        // With two SIMs and no default, the send waits for a choice, so nothing reaches the radio
        // yet.
        assertEquals(List.of(), TestRadio.sent);

        // Choosing "Home" selects subscription 12, which then sends the waiting message.
        tapInDialog(ShadowDialog.getLatestDialog(), "Home");
        assertEquals(List.of("+15550101: Which SIM?"), TestRadio.sent);
        assertEquals("+15550101", shadowOf(SmsManager.getSmsManagerForSubscriptionId(12)).getLastSentMultipartTextMessageParams().getDestinationAddress());
    }

    @Test
    public void severalRecipientsEachGetTheMessage() {
        StartHarness.prepareDevice(true, true);
        StartHarness.launch();
        // As the new-conversation screen starts it: the recipients joined by spaces.
        ChatActivity chat = (ChatActivity) settled(StartHarness.open(new Intent(Intent.ACTION_SENDTO,
                Uri.parse("smsto:+15550101 +15550102")).setClass(RuntimeEnvironment.getApplication(), ChatActivity.class)));
        send(chat, "Dinner at eight");

        // The radio gets one send per recipient, in the order the addresses appear in the link.
        assertEquals(List.of("+15550101: Dinner at eight", "+15550102: Dinner at eight"), TestRadio.sent);
        // The message is stored once, under the joined addresses, even though it was sent twice.
        assertEquals(List.of("Dinner at eight"), bodies("+15550101 +15550102"));
    }

    @Test
    public void aBlockedNumbersMessagesAreNotStoredUntilItIsUnblocked() {
        StartHarness.prepareDevice(true, true);
        ChatActivity chat = openRow(0);
        chat.findViewById(R.id.button_block).performClick();
        settled(chat);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settled(chat);
        assertTrue(chat.getAppInstance().getPrefs().isBlocked("+15550101"));
        assertEquals(chat.getString(R.string.chat_blocked), ((TextView) chat.findViewById(R.id.button_block)).getText().toString());

        deliver("+15550101", "Hello?");
        // A message from a blocked number is not stored, and the list keeps its two rows.
        assertFalse(bodies("+15550101").contains("Hello?"));
        assertEquals(2, chat.getMessagesFragment().recyclerView.getAdapter().getItemCount());

        // A second tap and confirmation unblocks the number.
        chat.findViewById(R.id.button_block).performClick();
        settled(chat);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settled(chat);
        deliver("+15550101", "Hello again");
        assertTrue(bodies("+15550101").contains("Hello again"));
        // Once the number is unblocked, the new message is stored and shown as a third row.
        assertEquals(3, chat.getMessagesFragment().recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void inChatSearchMovesThroughTheMatches() {
        StartHarness.prepareDevice(true, true);
        ChatActivity chat = openRow(0);
        chat.findViewById(R.id.button_search).performClick();
        settled(chat);
        View bar = chat.getWindow().getDecorView();
        ((TextView) bar.findViewById(R.id.editText_search)).setText("e");
        TextView results = bar.findViewById(R.id.textView_results);
        assertEquals("2/2", results.getText().toString());
        assertEquals(1, chat.getMessagesFragment().selectedPosition);
        bar.findViewById(R.id.button_prev).performClick();
        assertEquals("1/2", results.getText().toString());
        assertEquals(0, chat.getMessagesFragment().selectedPosition);
        bar.findViewById(R.id.button_next).performClick();
        assertEquals("2/2", results.getText().toString());
    }

    @Test
    public void theKeyboardHeightIsStoredAndSizesThePanels() {
        StartHarness.prepareDevice(true, true);
        ChatActivity chat = openRow(0);
        chat.findViewById(R.id.editText_input).performClick();
        settled(chat);
        // The keyboard is up: the system reports its inset, and the input method answers the request.
        View decor = chat.getWindow().getDecorView();
        // The view root's last insets are replaced by reflection so that the system appears to
        // report a keyboard 900 px tall and visible.
        ReflectionHelpers.setField(decor.getViewRootImpl(), "mLastWindowInsets", new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 900)).setVisible(WindowInsets.Type.ime(), true).build());
        // The receiver is handed RESULT_SHOWN directly, standing for the input method's answer to
        // the show request.
        new ChatKeyboardResultReceiver(chat, 1, new Handler(Looper.getMainLooper())).send(InputMethodManager.RESULT_SHOWN, null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // The measured keyboard height is stored under keyboardHeight.
        assertEquals(900, chat.getAppInstance().getPrefs().sharedPreferences.getInt("keyboardHeight", 0));

        chat.findViewById(R.id.button_sticker).performClick();
        settled(chat);
        // The sticker panel's frame is sized to the stored keyboard height.
        assertEquals(900, chat.findViewById(R.id.frame_keyboard).getLayoutParams().height);
    }

    /** An SMS-DELIVER PDU from an international number, UCS-2 text, as the radio hands it to the default SMS app. */
    static void deliver(String from, String body) {
        // The digits drop the "+". An "F" is appended when the digit count is odd, so pairs always
        // fill whole bytes.
        String digits = from.substring(1) + (from.length() % 2 == 0 ? "F" : "");
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        // The third byte is the number of address digits, for example 8 for "+15550102".
        pdu.writeBytes(new byte[] {0x00, 0x04, (byte) (from.length() - 1), (byte) 0x91});
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair is written with its two digits swapped. For example, "15" becomes the byte
            // 0x51, so "+15550102" gives 0x51, 0x55, 0x10, 0x20.
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.writeBytes(new byte[] {0x00, 0x08, 0x42, 0x10, 0x51, 0x21, 0x43, 0x65, 0x00});
        // UTF-16BE uses two bytes per character, so the length byte counts bytes. For example,
        // "Hello?" gives 12.
        byte[] text = body.getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.writeBytes(text);
        // The PDU goes in the "pdus" array with format "3gpp", the extras that the SMS_DELIVER
        // handling reads to rebuild the message.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.provider.Telephony.Sms.Intents.SMS_DELIVER_ACTION)
                .putExtra("pdus", new Object[] {pdu.toByteArray()}).putExtra("format", "3gpp"));
        settled(null);
    }
}
