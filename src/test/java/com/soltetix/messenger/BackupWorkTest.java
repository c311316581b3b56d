package com.soltetix.messenger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.soltetix.messenger.chat.ChatActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/** Issue 19: restore on a new phone, scheduled work through WorkManager. */
@RunWith(RobolectricTestRunner.class)
public class BackupWorkTest {

    @Test
    public void aMessageScheduledWithoutExactAlarmsIsSentWhenDue() throws Exception {
        Application app = StartHarness.prepareDevice(true, true);
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        StartHarness.launch();
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class,
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+15550102")).setClass(app, ChatActivity.class)).setup();
        ChatActivity chat = screen.get();
        ContactsAndMoreTest.settle();
        long due = System.currentTimeMillis() + 3_000L;
        chat.scheduledTime = due; // as the chat's date and time picker sets it
        chat.sendMessage("Happy birthday!", "text/plain", null);
        // The app asks for exact alarms; the user comes back without allowing them.
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", shadowOf(chat).getNextStartedActivity().getAction());
        screen.pause().resume();
        ContactsAndMoreTest.settle();
        assertEquals(List.of(), TestRadio.sent);

        for (int i = 0; i < 200 && TestRadio.sent.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(List.of("+15550102: Happy birthday!"), TestRadio.sent);
    }
}
