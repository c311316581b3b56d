/*
 * Launches the main screen through StartHarness on a device whose list holds three conversations,
 * and checks what users reach from it: the toolbar search with voice input, delete by long press,
 * moving a chat to Promotions, the first-start grants that fill the list, two profile rows, a
 * second main screen, and the unread badge after one's own reply. The tab helper stores the
 * selected page's RecyclerView in the static list field, and later assertions in the same test
 * read it from there. Rows are read as each child's texts joined by " | ". The local settle
 * repeats StartHarness.settle twenty times before each check.
 */
package com.soltetix.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Telephony;
import android.speech.RecognizerIntent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.main.MainActivity;
import com.soltetix.messenger.main.ProfileActivity;
import com.soltetix.messenger.testhost.SystemProviders;
import com.soltetix.messenger.translate.SettingsTranslationActivity;

import unnamed.MainPagerAdapter;
import unnamed.MainTabFragment;
import unnamed.MessagesFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import messages.messenger.messages.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main lists' search, delete and folders, the sync after the first grant, and two settings rows; a second main
 * screen, and one's own reply in the unread count.
 */
@RunWith(RobolectricTestRunner.class)
public class MainListTest {
    /** The list of the tab tab() selected last. */
    private static RecyclerView list;

    /** Selects the main tab of that title; returns the rows of its list, each as its texts joined by " | ". */
    private static List<String> tab(MainActivity main, String title) {
        TabLayout tabs = main.getTabLayout();
        // The tab is found by the position of its title in StartHarness.tabTitles.
        tabs.selectTab(tabs.getTabAt(StartHarness.tabTitles(main).indexOf(title)));
        settle();
        // The pager scrolls only as it draws, which Robolectric does not: the selected page's own list
        MainTabFragment page = ((MainPagerAdapter) main.binding.viewPager.getAdapter()).getFragmentAt(main.binding.viewPager.getCurrentItem());
        // The cast expects the selected page to be a MessagesFragment, so this helper serves
        // message tabs such as Personal, Promotions and Favourites.
        list = ((MessagesFragment) page).binding.recyclerView;
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, so rows beyond the screen are not returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (View view : StartHarness.views(list.getChildAt(i))) {
                if (view instanceof TextView) {
                    // Every TextView's text is followed by " | "; a row with a name and a snippet
                    // reads "name | snippet | ".
                    row.append(((TextView) view).getText()).append(" | ");
                }
            }
            rows.add(row.toString());
        }
        return rows;
    }

    private static RecyclerView shownList(Activity main) {
        for (View view : StartHarness.views(main.getWindow().getDecorView())) {
            // A list must be shown and also have a visible rectangle on screen, which skips pager
            // pages placed off to the side.
            if (view instanceof RecyclerView && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
                return (RecyclerView) view;
            }
        }
        throw new AssertionError("no list");
    }

    private static void settle() {
        // Twenty rounds are run, because a single round may leave follow-up work still queued.
        for (int i = 0; i < 20; i++) {
            StartHarness.settle();
        }
    }

    /** The first view of that type the screen shows. */
    private static View shown(Activity activity, Class<?> type) {
        for (View view : StartHarness.views(activity.getWindow().getDecorView())) {
            if (type.isInstance(view) && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static boolean shows(View root, String text) {
        for (View view : StartHarness.views(root)) {
            // contentEquals compares characters, so a styled CharSequence matches its plain
            // string.
            if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theSearchInTheMenuFiltersByNameAndTakesSpokenWords() {
        StartHarness.prepareDevice(true, true);
        MainActivity main = (MainActivity) StartHarness.launch();
        // The search is the toolbar menu's action view; expanding it makes the field and its
        // buttons available.
        MenuItem search = main.binding.toolbar.getMenu().findItem(R.id.action_search);
        search.expandActionView();
        TextView field = search.getActionView().findViewById(R.id.editText_search);
        // Lower-case "bob" must match a capitalised name, so the filter ignores case.
        field.setText("bob");
        settle();
        List<String> rows = StartHarness.rows(main);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Bob Stone"));

        search.getActionView().findViewById(R.id.button_voice).performClick();
        // The voice button starts the speech recognizer for a result; handing back a results list
        // makes the app put its first entry into the field and filter by it.
        ShadowActivity.IntentForResult voice = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.intent.getAction());
        ArrayList<String> spoken = new ArrayList<>(List.of("Alice"));
        shadowOf(main).receiveResult(voice.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, spoken));
        settle();
        assertEquals("Alice", field.getText().toString());
        rows = StartHarness.rows(main);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Alice Martin"));

        // Clearing the field brings back all three rows.
        search.getActionView().findViewById(R.id.button_clear).performClick();
        settle();
        assertEquals(3, StartHarness.rows(main).size());
        // The favourites tab has its search field above the list instead
        tab(main, "Favourites");
        // On Favourites the search layout sits two levels above the list, and the toolbar menu has
        // no search item.
        assertTrue(((View) list.getParent().getParent()).findViewById(R.id.layout_search).isShown());
        assertNull(main.binding.toolbar.getMenu().findItem(R.id.action_search));
    }

    @Test
    public void aLongPressedConversationIsDeletedOnceConfirmed() {
        Application app = StartHarness.prepareDevice(true, true);
        Activity main = StartHarness.launch();
        // Long-pressing the second row opens a confirmation dialog, whose positive button confirms
        // the delete.
        shownList(main).getChildAt(1).performLongClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        List<String> rows = StartHarness.rows(main);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Alice Martin"));
        // The other two rows remain, in their original order.
        assertTrue(rows.get(1), rows.get(1).contains("+15550199"));
        // The progress snackbar goes, "Deleted" comes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shows(main.getWindow().getDecorView(), "Deleted: 1"));
        // The deleted conversation's messages are also gone from the system SMS provider, looked
        // up by their address.
        try (Cursor sms = app.getContentResolver().query(Telephony.Sms.CONTENT_URI, null, "address=?", new String[]{"+15550102"}, null)) {
            assertEquals(0, sms.getCount());
        }
    }

    @Test
    public void aChatMovedToPromotionsListsThereAndShortCodesStartThere() {
        Application app = StartHarness.prepareDevice(true, true);
        // An extra message from a five-digit numeric sender, two hours old, is added before
        // launch.
        SystemProviders.addSms(app, "72345", "Your parcel ships today", Telephony.Sms.MESSAGE_TYPE_INBOX, System.currentTimeMillis() - 7_200_000L, true);
        MainActivity main = (MainActivity) StartHarness.launch();
        List<String> personal = tab(main, "Personal");
        assertEquals(3, personal.size());
        assertTrue(personal.get(1), personal.get(1).contains("Bob Stone"));
        // Opens the second Personal row; the chat's folder button then moves that conversation.
        list.getChildAt(1).performClick();
        settle();
        ChatActivity chat = (ChatActivity) StartHarness.open(shadowOf(app).getNextStartedActivity());
        settle();
        assertEquals("+15550102", chat.address);
        chat.findViewById(R.id.button_folder).performClick();
        settle();

        List<String> promotions = tab(main, "Promotions");
        // Promotions then lists the numeric sender first and the moved chat second, and Personal
        // drops to two rows.
        assertEquals(2, promotions.size());
        assertTrue(promotions.get(0), promotions.get(0).contains("72345"));
        assertTrue(promotions.get(1), promotions.get(1).contains("Bob Stone"));
        personal = tab(main, "Personal");
        assertEquals(2, personal.size());
        assertTrue(personal.get(1), personal.get(1).contains("+15550199"));
    }

    @Test
    public void theListFillsOnceTheFirstStartPermissionsAreGranted() {
        Application app = StartHarness.prepareDevice(true, false);
        Activity main = StartHarness.launch();
        // With the second flag false, the list starts empty and the main screen starts an activity
        // for a result.
        assertTrue(StartHarness.rows(main).isEmpty());
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        // The asking screen is built from that started intent; its button requests permissions,
        // those exact permissions are granted, and it must finish after pause and resume.
        ActivityController<DefaultSmsAppActivity> screen = Robolectric.buildActivity(DefaultSmsAppActivity.class, ask.intent).setup();
        shown(screen.get(), android.widget.Button.class).performClick();
        String[] asked = shadowOf(screen.get()).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());

        // Handing RESULT_OK back to the main screen leads to the three rows appearing.
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, null);
        settle();
        List<String> rows = StartHarness.rows(main);
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Alice Martin"));
    }

    @Test
    public void thePersistentNotificationFollowsItsRowAndTranslateOpensItsScreen() {
        Application app = StartHarness.prepareDevice(true, true);
        MainActivity main = (MainActivity) StartHarness.launch();
        TabLayout tabs = main.getTabLayout();
        // The last tab holds the profile row that opens ProfileActivity.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        settle();
        main.findViewById(R.id.layout_profile).performClick();
        ProfileActivity profile = (ProfileActivity) StartHarness.open(shadowOf(app).getNextStartedActivity());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        profile.findViewById(R.id.layout_persistentNotification).performClick();
        // The first tap posts the notification with FLAG_ONGOING_EVENT set; the second tap removes
        // it.
        assertTrue((shadowOf(notifications).getNotification(NotificationService.notificationId).flags & Notification.FLAG_ONGOING_EVENT) != 0);
        profile.findViewById(R.id.layout_persistentNotification).performClick();
        assertNull(shadowOf(notifications).getNotification(NotificationService.notificationId));

        profile.findViewById(R.id.layout_translate).performClick();
        assertEquals(SettingsTranslationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Lists the conversations, then shows the Settings tab's profile row. */
    private static void assertTabsWork(MainActivity main) {
        // Settles first, because the screen may have just been opened or resumed.
        settle();
        assertEquals(3, StartHarness.rows(main).size());
        main.getTabLayout().getTabAt(main.getTabLayout().getTabCount() - 1).select();
        settle();
        assertTrue(main.findViewById(R.id.layout_profile).isShown());
    }

    @Test
    public void aMainScreenMadeWhileAnotherLivesHasWorkingTabsAndSoDoesTheFirst() {
        Application app = StartHarness.prepareDevice(true, true);
        StartHarness.launch();
        // Keeps the first main screen's controller, so it can be restarted and later destroyed.
        ActivityController<?> first = StartHarness.screens.get(StartHarness.screens.size() - 1);
        StartHarness.leave();
        // The notification's tap over the stopped screen, then back to the first
        assertTabsWork((MainActivity) StartHarness.open(new Intent(app, MainActivity.class)));
        StartHarness.leave();
        // The first screen comes back after the second one left, and its tabs must still work.
        first.restart().resume();
        assertTabsWork((MainActivity) first.get());
        // The new screen is made before the old one goes (CLEAR_TOP / CLEAR_TASK)
        MainActivity next = (MainActivity) StartHarness.open(AppHelpers.getApp(app).getAdManager().createOpenIntent("messages"));
        first.pause().stop().destroy();
        assertTabsWork(next);
    }

    @Test
    public void aReplyOfOnesOwnLeavesItsChatReadAlsoAfterTheNextStart() {
        StartHarness.prepareDevice(true, true);
        MainActivity main = (MainActivity) StartHarness.launch();
        // One unread conversation gives the first tab a badge showing 1.
        assertEquals(1, main.getTabLayout().getTabAt(0).getBadge().getNumber());
        // Row 1 is the conversation holding the unread message.
        ChatActivity chat = ChatTest.tapRow(main, 1);
        assertEquals("Bob Stone", chat.getSupportActionBar().getTitle().toString());
        ChatTest.send(chat, "Thanks, I'll pick it up");
        chat.finish();
        settle();
        // After replying and leaving the chat, the first tab has no badge at all.
        assertNull(main.getTabLayout().getTabAt(0).getBadge());
        StartHarness.leave();
        // The next start, an hour after the last sync, syncs the store with the system's messages
        AppHelpers.getApp(main).getPrefs().sharedPreferences.edit().putLong("conversationContactCacheReloaded181031", 0L).apply();
        assertNull(((MainActivity) StartHarness.launch()).getTabLayout().getTabAt(0).getBadge());
    }

    @Test
    public void anOpenedChatStaysReadAfterAStartThatSyncsAndALaterMessageIsUnread() {
        StartHarness.prepareDevice(true, true);
        MainActivity main = (MainActivity) StartHarness.launch();
        ChatTest.tapRow(main, 1).finish();
        settle();
        assertNull(main.getTabLayout().getTabAt(0).getBadge());
        StartHarness.leave();
        AppHelpers.getApp(main).getPrefs().sharedPreferences.edit().putLong("conversationContactCacheReloaded181031", 0L).apply();
        main = (MainActivity) StartHarness.launch();
        assertNull(main.getTabLayout().getTabAt(0).getBadge());
        // A message arriving after the sync makes that chat unread again, so the badge shows 1.
        ChatTest.deliver("+15550102", "Please collect it today");
        assertEquals(1, main.getTabLayout().getTabAt(0).getBadge().getNumber());
    }
}
