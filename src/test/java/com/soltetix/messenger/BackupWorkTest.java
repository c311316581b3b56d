/*
 * Two end-to-end tests drive real screens under Robolectric. The first backs up the message store
 * from the backup settings screen, then rebuilds the device as a new phone that has an empty app
 * store and two system messages of its own. It then restores and runs a full sync. It checks that
 * each message is stored once and that every address keeps a thread of its own. The second test
 * schedules a message while exact alarms are refused and waits until the test radio records it.
 * The static helpers threads and sync read the store and run SyncService to its end.
 */
package com.soltetix.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.tabs.TabLayout;
import com.google.api.services.drive.Drive;
import com.soltetix.messenger.main.MainActivity;
import com.soltetix.messenger.backup.SettingsBackupActivity;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.db.SyncService;
import com.soltetix.messenger.testhost.SystemProviders;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import messages.messenger.messages.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/** Restore on a new phone, scheduled work through WorkManager. */
@RunWith(RobolectricTestRunner.class)
public class BackupWorkTest {
    /**
     * JUnit creates a new directory before each test and removes it afterwards, so the Drive
     * folder set below starts with no backup in it.
     */
    @Rule
    public TemporaryFolder temporary = new TemporaryFolder();

    /** Each stored message as "body: address", with the thread it is filed in. */
    static Map<String, Long> threads(Application app) {
        // A TreeMap keeps the keys sorted, so a failing comparison of two maps lists them in a
        // stable order.
        Map<String, Long> threads = new TreeMap<>();
        try (Cursor cursor = app.getContentResolver().query(Provider.MESSAGES_URI, new String[]{"body", "address", "thread_id"}, null, null, null)) {
            while (cursor.moveToNext()) {
                // put returns the value it replaced, so a second row with the same body and
                // address fails here. This is how the test checks that each message is stored only
                // once.
                assertEquals(null, threads.put(cursor.getString(0) + ": " + cursor.getString(1), cursor.getLong(2)));
            }
        }
        return threads;
    }

    /** A full sync of the store with the system's messages, as the started SyncService runs it. */
    static void sync() {
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1, just as a real
        // start would, and get() hands back the service instance to watch.
        SyncService service = Robolectric.buildService(SyncService.class).create().startCommand(0, 1).get();
        // The sync counts as finished only once the service has stopped itself. Until then the
        // looper keeps being settled.
        ContactsAndMoreTest.settleUntil(() -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aRestoreOnANewPhoneFilesEachMessageOnceInItsThreadAndSurvivesTheSync() throws Exception {
        Application app = StartHarness.prepareDevice(true, true);
        // Drive's static folder now points at this test's fresh directory, which is why the first
        // restore below finds nothing.
        Drive.folder = temporary.newFolder("drive");
        // An account is set here and cleared at the end of the test, so tests that run later see
        // no signed-in user.
        GoogleSignIn.setAccount(GoogleSignInAccount.fromAccount(new Account("me@example.com", "com.google")));
        MainActivity main = (MainActivity) StartHarness.launch();
        TabLayout tabs = main.getTabLayout();
        // The backup row is reached from the last tab, so that tab is selected and settled before
        // the row is clicked.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        StartHarness.settle();
        main.findViewById(R.id.layout_backup).performClick();
        SettingsBackupActivity backup = ContactsAndMoreTest.open(SettingsBackupActivity.class, ContactsAndMoreTest.started(SettingsBackupActivity.class));
        TextView status = backup.findViewById(R.id.textView_lastBackup);
        // Waiting for the "no backup" text makes sure the screen has finished loading before any
        // button is pressed.
        ContactsAndMoreTest.settleUntil(() -> status.getText().toString().equals(app.getString(R.string.backup_none)));
        // Restoring before there is a backup only says it failed
        backup.findViewById(R.id.button_restore).performClick();
        ContactsAndMoreTest.settleUntil(() -> status.getText().toString().equals(app.getString(R.string.backup_restoreFailed)));
        backup.findViewById(R.id.button_backup).performClick();
        // The status starts with "Last backup: " only after a backup has been written, so the
        // snapshot taken next is the backed-up content.
        ContactsAndMoreTest.settleUntil(() -> status.getText().toString().startsWith("Last backup: "));
        Map<String, Long> old = threads(app);
        long dinner;
        // The dinner message's date is read so that the new phone can hold a copy with the same
        // body, address and date. The restore must then treat that copy as already present.
        try (Cursor cursor = app.getContentResolver().query(Provider.MESSAGES_URI, new String[]{"date"}, "body LIKE 'Are we%'", null, null)) {
            cursor.moveToFirst();
            dinner = cursor.getLong(0);
        }

        // A new phone: its own system store and an empty app store, then two messages of its own, one of them
        // also in the backup, synced in
        app.getContentResolver().delete(Provider.MESSAGES_URI, null, null);
        // The system message store is reinstalled here, so the new phone's own messages are the
        // only ones the sync below sees.
        SystemProviders.install(app);
        // The provider's open database helper is closed before messages.db is deleted, so the app
        // store that follows starts from a new file rather than the deleted one.
        try (ContentProviderClient store = app.getContentResolver().acquireContentProviderClient(Provider.AUTHORITY)) {
            ((Provider) store.getLocalContentProvider()).helper.close();
        }
        app.deleteDatabase("messages.db");
        SystemProviders.addSms(app, "+15550103", "New number, it's Carol", Telephony.Sms.MESSAGE_TYPE_INBOX, System.currentTimeMillis(), true);
        SystemProviders.addSms(app, "+15550101", "Are we still on for dinner?", Telephony.Sms.MESSAGE_TYPE_INBOX, dinner, true);
        sync();
        // Only the two new-phone messages are in the app store before the restore.
        assertEquals(2, ContactsAndMoreTest.count(app));

        backup.findViewById(R.id.button_restore).performClick();
        // Both conditions must hold: the five messages are in the store, and the status is back to
        // a "Last backup" line after the restore.
        ContactsAndMoreTest.settleUntil(() -> ContactsAndMoreTest.count(app) == 5 && status.getText().toString().startsWith("Last backup: "));
        // A second sync after the restore must not add copies. If it did, threads() would fail on
        // a duplicate key or the size check would fail.
        sync();
        Map<String, Long> restored = threads(app);
        // Five is the backed-up messages plus the one message only the new phone has. The shared
        // dinner message counts once.
        assertEquals(5, restored.size());
        assertTrue(restored.keySet().containsAll(old.keySet()));
        // One thread per address, none shared
        Map<String, Long> byAddress = new TreeMap<>();
        // The address is the text after the last space, for example "Are we still on for dinner?:
        // +15550101" gives "+15550101". merge keeps the first thread seen for an address, so any
        // later message of that address filed in another thread fails the assert.
        restored.forEach((message, thread) ->
                assertEquals(message, thread, byAddress.merge(message.substring(message.lastIndexOf(' ') + 1), thread, (first, next) -> first)));
        // Four distinct thread ids across the addresses means that no two addresses were filed
        // into one thread.
        assertEquals(4, new java.util.HashSet<>(byAddress.values()).size());
        GoogleSignIn.setAccount(null);
    }

    @Test
    public void aMessageScheduledWithoutExactAlarmsIsSentWhenDue() throws Exception {
        Application app = StartHarness.prepareDevice(true, true);
        // With exact alarms refused, the scheduled send below has to reach its due time without an
        // exact alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        StartHarness.launch();
        // The chat is opened the way an smsto: link opens it, with the class set explicitly so
        // Robolectric builds it directly.
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class,
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+15550102")).setClass(app, ChatActivity.class)).setup();
        ChatActivity chat = screen.get();
        ContactsAndMoreTest.settle();
        // The message is due 3 seconds from now, which is short enough for the polling loop below
        // to wait out.
        long due = System.currentTimeMillis() + 3_000L;
        chat.scheduledTime = due; // as the chat's date and time picker sets it
        chat.sendMessage("Happy birthday!", "text/plain", null);
        // The app asks for exact alarms; the user comes back without allowing them.
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", shadowOf(chat).getNextStartedActivity().getAction());
        // Pausing and resuming stands for returning from the settings screen without granting the
        // permission.
        screen.pause().resume();
        ContactsAndMoreTest.settle();
        // Nothing may go out before the due time.
        assertEquals(List.of(), TestRadio.sent);

        // Each round sleeps 50 ms of real time and idles the main looper 50 ms, so that both
        // background work and posted delays move forward. The loop stops early once a message is
        // sent, and otherwise gives up after 200 rounds (about 10 s), leaving the assert below to
        // report the failure.
        for (int i = 0; i < 200 && TestRadio.sent.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(List.of("+15550102: Happy birthday!"), TestRadio.sent);
    }
}
