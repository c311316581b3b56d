/*
 * Tests for chat-screen tasks beyond plain sending: picking a SIM and keeping it, quick texts, the
 * emoji panel, the gif link sent to the main screen, mms: links, forwarding a message, a chat with
 * two recipients, and clearing unread state when a chat is opened. Each test prepares the device,
 * launches the app through StartHarness, and steps through screens by taking the intents they
 * start. started() and ChatTest.next() read from the same queue of started intents. Each intent
 * read is consumed, so the order of those calls matters. The helpers input, tapContact and thread
 * read the chat input, tap a contact row, and look up a stored thread id.
 */
package com.soltetix.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.RecipientInputActivity;
import com.soltetix.messenger.db.Provider;

import java.time.Duration;
import java.util.List;

import messages.messenger.messages.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

/** The chat input's controls, the gif link, mms: links, forward, several recipients and a read chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    static String input(Activity chat) {
        // Returns the message input's current text. The quick-text and forward tests read it to
        // check what landed there.
        return ((TextView) chat.findViewById(R.id.editText_input)).getText().toString();
    }

    /** The next started screen of the given class (others the start opened are passed over). */
    static Intent started(Class<?> type) {
        // Intents of other classes are consumed and dropped while searching, so a later lookup
        // cannot find them. Returns null once the queue is empty.
        for (Intent next; (next = ChatTest.next()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    /** Taps a row of the new-conversation screen's contact list. */
    static void tapContact(RecipientInputActivity input, int position) {
        // findViewHolderForAdapterPosition only finds rows that are bound, so the position must be
        // laid out on screen. Otherwise the call returns null and the tap throws.
        input.contacts.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        ChatTest.settled(input);
    }

    /** The message thread of an address in the app's store. */
    static long thread(String address) {
        // Sorting by date descending makes the first row the newest message, whose thread is
        // returned. The address must have at least one stored message, or reading the empty cursor
        // throws.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(Provider.MESSAGES_URI,
                new String[] {"thread_id"}, "address=?", new String[] {address}, "date DESC")) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    @Test
    public void theSimControlKeepsTheSecondSimAQuickTextLandsAndTheEmojiButtonOpensThePanel() {
        Application app = StartHarness.prepareDevice(true, true);
        // Two active SIMs are set up: subscription 11 in slot 0 and subscription 12 in slot 1.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(11).setSimSlotIndex(0).setDisplayName("Work").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(12).setSimSlotIndex(1).setDisplayName("Home").buildSubscriptionInfo());
        ChatActivity chat = ChatTest.openRow(0);
        chat.findViewById(R.id.button_sim).performClick();
        // The test expects two taps to leave the second SIM (subscription 12) selected, as the
        // SmsManager check below confirms.
        chat.findViewById(R.id.button_sim).performClick();
        ChatTest.send(chat, "From home");
        assertEquals(List.of("+15550101: From home"), TestRadio.sent);
        // The radio record alone does not show which SIM sent the message, so the SmsManager for
        // subscription 12 must hold this destination.
        assertEquals("+15550101", shadowOf(SmsManager.getSmsManagerForSubscriptionId(12)).getLastSentMultipartTextMessageParams().getDestinationAddress());

        // Reopening the chat from the same intent shows that the chosen subscription is remembered
        // for the conversation.
        ChatActivity again = (ChatActivity) ChatTest.settled(StartHarness.open(chat.getIntent()));
        assertEquals(12, again.getInputFragment().subscriptionId);
        again.findViewById(R.id.button_quickText).performClick();
        ChatTest.settled(again);
        ChatTest.tapInDialog(ShadowDialog.getLatestDialog(), "Call you later");
        assertEquals("Call you later", input(again));

        again.findViewById(R.id.button_emoji).performClick();
        ChatTest.settled(again);
        // The emoji panel is the fragment at index 2, and mode must match that index.
        assertEquals(2, again.mode);
        assertTrue(again.getFragmentAt(2).getView().isShown());
    }

    @Test
    public void theGifLinkOpensTheGifPicker() {
        StartHarness.prepareDevice(true, true);
        Activity main = StartHarness.launch();
        ((ActivityController<?>) StartHarness.screens.get(StartHarness.screens.size() - 1))
                .newIntent(new Intent(main, main.getClass()).putExtra("open", "gif"));
        ChatTest.settled(main);
        ChatActivity chat = (ChatActivity) StartHarness.open(started(ChatActivity.class));
        // The chat's panels are set up in posted callbacks, so 200 ms of looper time passes before
        // the gif picker is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ChatTest.settled(chat);
        assertNotNull(chat.getFragmentAt(3).getChildFragmentManager().findFragmentByTag("gifPicker"));
    }

    @Test
    public void anMmsLinkOpensItsChat() {
        Application app = StartHarness.prepareDevice(true, true);
        StartHarness.launch();
        Intent link = new Intent(Intent.ACTION_SENDTO, Uri.parse("mms:+15550102"));
        // First the manifest must send an mms: SENDTO link to ChatActivity. The intent is then
        // made explicit so the harness can open it.
        assertEquals(ChatActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ChatActivity chat = (ChatActivity) ChatTest.settled(StartHarness.open(link.setClass(app, ChatActivity.class)));
        // A chat that could not use the mms: number would finish at once.
        assertFalse(chat.isFinishing());
        assertEquals("Bob Stone", chat.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aForwardedTextIsInTheNewChatsInput() {
        StartHarness.prepareDevice(true, true);
        ChatActivity chat = ChatTest.openRow(0);
        // Row 0 is the dinner message, which the new chat's input is expected to hold.
        chat.getMessagesFragment().recyclerView.getChildAt(0).performLongClick();
        ChatTest.settled(chat);
        ChatTest.tapInDialog(ShadowDialog.getLatestDialog(), chat.getString(R.string.chat_message_forward));
        RecipientInputActivity recipients = (RecipientInputActivity) ChatTest.settled(StartHarness.open(ChatTest.next()));
        // Contact row 1 is the second contact. The title check below expects the same contact that
        // the mms: test opens.
        tapContact(recipients, 1);
        recipients.findViewById(R.id.button_next).performClick();
        ChatActivity forward = (ChatActivity) StartHarness.open(started(ChatActivity.class));
        // A full second of looper time lets delayed work fill the forwarded text in before the
        // input is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ChatTest.settled(forward);
        assertEquals("Bob Stone", forward.getSupportActionBar().getTitle().toString());
        assertEquals("Are we still on for dinner?", input(forward));
    }

    @Test
    public void aChatWithTwoRecipientsIsWritableInItsOwnThreadAndTitledWithBoth() {
        StartHarness.prepareDevice(true, true);
        Activity main = StartHarness.launch();
        main.findViewById(R.id.button_newChat).performClick();
        RecipientInputActivity recipients = (RecipientInputActivity) ChatTest.settled(StartHarness.open(started(RecipientInputActivity.class)));
        // Tapping two contacts makes a chat with two recipients. The title lists them in the order
        // they were tapped, joined by a comma.
        tapContact(recipients, 0);
        tapContact(recipients, 1);
        recipients.findViewById(R.id.button_next).performClick();
        ChatActivity chat = (ChatActivity) ChatTest.settled(StartHarness.open(started(ChatActivity.class)));

        assertEquals("Alice Martin, Bob Stone", chat.getSupportActionBar().getTitle().toString());
        // The hidden banner and the visible attach button show the two-recipient chat is writable.
        assertEquals(View.GONE, chat.findViewById(R.id.layout_banner).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.button_attach).getVisibility());
        ChatTest.send(chat, "Dinner at eight");
        assertEquals(List.of("+15550101: Dinner at eight", "+15550102: Dinner at eight"), TestRadio.sent);
        // The group thread is stored under both addresses joined by a space, separate from either
        // one-to-one thread.
        long group = thread("+15550101 +15550102");
        assertEquals(chat.chatId, group);
        assertNotEquals(thread("+15550101"), group);
        assertNotEquals(thread("+15550102"), group);
    }

    @Test
    public void openingAChatMarksItReadAndCancelsItsNotification() {
        Application app = StartHarness.prepareDevice(true, true);
        Activity main = StartHarness.launch();
        ChatTest.deliver("+15550102", "Are you home?");
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The delivered message raises exactly one notification and an unread badge of 1.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        TabLayout.Tab tab = null;
        // The loop does not stop at a match, so the last shown TabLayout wins. If none is shown,
        // tab stays null and the badge check throws.
        for (View v : StartHarness.views(main.getWindow().getDecorView())) {
            if (v instanceof TabLayout && v.isShown()) {
                tab = ((TabLayout) v).getTabAt(0);
            }
        }
        assertEquals(1, tab.getBadge().getNumber());

        // The first shown RecyclerView that has rows is the conversation list. The conversation
        // with the new message is expected at row 0.
        RecyclerView list = (RecyclerView) StartHarness.views(main.getWindow().getDecorView()).stream()
                .filter(v -> v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getChildCount() > 0).findFirst().get();
        list.getChildAt(0).performClick();
        StartHarness.settle();
        ChatActivity chat = (ChatActivity) ChatTest.settled(StartHarness.open(started(ChatActivity.class)));
        assertEquals("Bob Stone", chat.getSupportActionBar().getTitle().toString());
        // The main screen is settled again so it refreshes after the chat marked the conversation
        // read.
        ChatTest.settled(main);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // Reading the chat removes the badge entirely rather than setting it to zero.
        assertNull(tab.getBadge());
    }
}
