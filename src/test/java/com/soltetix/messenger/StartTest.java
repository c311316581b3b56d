/*
 * Runs the launcher path under three device setups. Each test calls prepareDevice with its
 * SMS-role and permission flags, then launch, then inspects the screen that launch returns. With
 * both granted, MainActivity shows eight tabs and one row per conversation. Without the role, a
 * banner asks for it. Without permissions, no rows are read and DefaultSmsAppActivity is started.
 */
package com.soltetix.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.soltetix.messenger.main.MainActivity;

import java.util.List;

import messages.messenger.messages.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: App, then SplashActivity, then MainActivity, as the launcher runs them. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainWithTheDevicesConversations() {
        StartHarness.prepareDevice(true, true);
        Activity screen = StartHarness.launch();

        assertEquals(MainActivity.class, screen.getClass());
        List<String> tabs = StartHarness.tabTitles(screen);
        assertEquals(List.of("Messages", "Personal", "Promotions", "Favourites", "Contacts", "Games", "Stickers", "Settings"), tabs);
        List<String> rows = StartHarness.rows(screen);
        // The four seeded messages come from three numbers, so Alice's two messages share one row,
        // which shows her later sent reply.
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Alice Martin") && rows.get(0).contains("Yes, see you at eight"));
        assertTrue(rows.get(1), rows.get(1).contains("Bob Stone") && rows.get(1).contains("The parcel has arrived"));
        // This number has no seeded contact, so its row is matched by the bare number.
        assertTrue(rows.get(2), rows.get(2).contains("+15550199"));
    }

    @Test
    public void anotherDefaultSmsAppGetsTheBannerThatAsksForTheRole() {
        StartHarness.prepareDevice(false, true);
        Activity screen = StartHarness.launch();

        assertEquals(MainActivity.class, screen.getClass());
        TextView banner = screen.findViewById(R.id.textView_banner);
        assertEquals(screen.getString(R.string.defaultSmsApp_text, screen.getString(R.string.app_name)), banner.getText().toString());
        screen.findViewById(R.id.layout_banner).performClick();
        // launch already took the intent it followed from this queue, so the next entry here is
        // the one the banner click started.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.app.role.action.REQUEST_ROLE", request.getAction());
    }

    @Test
    public void withoutPermissionsNothingIsReadAndTheDefaultSmsScreenOpens() {
        StartHarness.prepareDevice(true, false);
        Activity screen = StartHarness.launch();

        assertTrue(StartHarness.rows(screen).isEmpty());
        // This is the start queued after the one launch followed.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DefaultSmsAppActivity.class.getName(), next.getComponent().getClassName());
    }
}
