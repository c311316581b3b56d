/*
 * Exercises the profile screen that is reached from the main screen's last tab. Each test prepares
 * the device and often seeds state directly: the "g10n" score preferences, app preferences, or
 * avatar PNGs in the files directory. It then opens the profile through openProfile and acts by
 * clicking rows and the dialogs they raise. reopen() clicks the profile row again and builds a
 * fresh ProfileActivity from the resulting intent, so checks made after it see only what was
 * persisted. openProfile must run before reopen, since reopen clicks the main screen that
 * openProfile stores in the main field.
 */
package com.soltetix.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.PlayGames;
import com.google.android.material.tabs.TabLayout;
import com.soltetix.messenger.main.MainActivity;
import com.soltetix.messenger.main.ProfileActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import messages.messenger.messages.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.util.DataSource;

import unnamed.AppPrefs;
import unnamed.ProfileClickListener;
import unnamed.ScoreCategory;

/** The settings tab's profile screen: settings rows, name and avatar, stats and level, achievements, leaderboard, banners. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Set by openProfile and reused by reopen, which clicks this main screen's profile row again.
     */
    private MainActivity main;

    /** From the start: the settings tab, then its profile row. */
    private ProfileActivity openProfile() {
        main = (MainActivity) StartHarness.launch();
        TabLayout tabs = main.getTabLayout();
        // The profile row lives on the last tab, so that tab is selected before reopen looks for
        // layout_profile.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        StartHarness.settle();
        return reopen();
    }

    private ProfileActivity reopen() {
        main.findViewById(R.id.layout_profile).performClick();
        // The click only records an intent. The test builds the activity from it and runs
        // Robolectric's full setup lifecycle, as the system would.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        StartHarness.settle();
        return profile;
    }

    private static AppPrefs prefs() {
        return ((App) RuntimeEnvironment.getApplication()).getPrefs();
    }

    private static void setScore(ScoreCategory category, int score) {
        // Writes the raw score under "score" plus the enum name, for example "scoreOVERALL", in
        // the "g10n" preferences. commit writes synchronously, so the value is there before the
        // app launches and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("g10n", Context.MODE_PRIVATE).edit().putInt("score" + category.name(), score).commit();
    }

    private static int score(ScoreCategory category) {
        // Reads through the app's gamification store, so it also sees points the app added itself,
        // such as those for a start.
        return ((App) RuntimeEnvironment.getApplication()).getGamification().store.getScore(category);
    }

    private static boolean checked(Activity activity, int switchId) {
        return ((CompoundButton) activity.findViewById(switchId)).isChecked();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsRowsChangeTheirSettingsAndShowThemOnReopening() {
        StartHarness.prepareDevice(true, true);
        // Two active SIMs with ids 1 and 2 make the SIM row offer a choice. Each radio button's
        // view id is its subscription id, which is how findViewById(2) reaches the group.
        SubscriptionInfo sim1 = SubscriptionInfoBuilder.newBuilder().setId(1).setDisplayName("SIM one").buildSubscriptionInfo();
        SubscriptionInfo sim2 = SubscriptionInfoBuilder.newBuilder().setId(2).setDisplayName("SIM two").buildSubscriptionInfo();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(List.of(sim1, sim2));
        ProfileActivity profile = openProfile();

        // Quick reply starts on. Each of the three rows below toggles its setting when the row
        // itself is clicked.
        assertTrue(checked(profile, R.id.switch_quickReply));
        profile.findViewById(R.id.layout_quickReply).performClick();
        profile.findViewById(R.id.layout_deliveryReport).performClick();
        profile.findViewById(R.id.layout_notifications).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Choosing menu item 0 of the notifications popup turns sound off.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(0));
        profile.findViewById(R.id.layout_sim).performClick();
        RadioGroup sims = (RadioGroup) latestDialog().findViewById(2).getParent();
        assertEquals("SIM one", ((RadioButton) sims.getChildAt(0)).getText().toString());
        assertEquals("SIM two", ((RadioButton) sims.getChildAt(1)).getText().toString());
        ((RadioButton) sims.getChildAt(1)).performClick();

        // Checks from here on run against a freshly built screen, so they reflect stored
        // preferences only.
        ProfileActivity again = reopen();
        assertFalse(checked(again, R.id.switch_quickReply));
        assertFalse(checked(again, R.id.switch_deliveryReport));
        assertFalse(prefs().isSoundOn());
        assertEquals(2, prefs().getDefaultSubscriptionId());
        again.findViewById(R.id.layout_sim).performClick();
        RadioGroup shown = (RadioGroup) latestDialog().findViewById(2).getParent();
        // The dialog preselects the stored SIM, whose radio button id is its subscription id 2.
        assertEquals(2, shown.getCheckedRadioButtonId());
        // "Ask each time" drops the choice
        SwitchCompat ask = (SwitchCompat) ((ViewGroup) shown.getParent()).getChildAt(0);
        // The ask-each-time switch is the first child of the group's parent, and it is off while a
        // SIM is stored.
        assertFalse(ask.isChecked());
        ask.performClick();
        StartHarness.settle();
        // -1 stands for no stored default SIM. The radio group is cleared in the same step; for
        // RadioGroup, -1 means no button is checked.
        assertEquals(-1, prefs().getDefaultSubscriptionId());
        assertEquals(-1, shown.getCheckedRadioButtonId());
        assertTrue(ask.isChecked());
        // Night mode applies at once (the screens are recreated dark) and is kept for the next start
        again.findViewById(R.id.layout_nightMode).performClick();
        // The first night-mode choice stores 0 and switches AppCompat to MODE_NIGHT_YES at once.
        latestDialog().getListView().performItemClick(null, 0, 0);
        assertEquals(0, prefs().getNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // AppCompat's default night mode is static, process-wide state, so it is reset here to
        // keep it from reaching later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void theNameAndATappedAvatarAreKeptOnReopening() throws IOException {
        StartHarness.prepareDevice(true, true);
        // Two downloaded avatars beside the own photo: three pages in the carousel
        for (String avatar : new String[]{"profile00.png", "profile01.png"}) {
            // Avatars are read from these files in the files directory, and a 4×4 PNG is enough
            // for each one to load.
            try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), avatar))) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.textView_name).performClick();
        AlertDialog dialog = latestDialog();
        // The name dialog's text field is found by searching its view tree.
        findEditText(dialog.getWindow().getDecorView()).setText("Ann Lee");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A non-empty name is accepted and closes the dialog.
        assertFalse(dialog.isShowing());
        RecyclerView avatars = profile.findViewById(R.id.recyclerView_avatars);
        // The last laid-out item is tapped. Adapter positions repeat the three pages, so the
        // position modulo 3 gives the avatar that item shows.
        View item = avatars.getChildAt(avatars.getChildCount() - 1);
        int page = avatars.getChildAdapterPosition(item) % 3;
        item.performClick();

        // Reopened: the name, and the carousel centred on that avatar
        ProfileActivity again = reopen();
        assertEquals("Ann Lee", ((TextView) again.findViewById(R.id.textView_name)).getText().toString());
        float size = again.getResources().getDimension(R.dimen.avatarSize);
        RecyclerView.LayoutManager layout = ((RecyclerView) again.findViewById(R.id.recyclerView_avatars)).getLayoutManager();
        // The reopened carousel should hold that avatar at position 300 + page, with its left edge
        // centring an avatarSize-wide item. For example, a 1080 px screen and a 200 px avatar give
        // a left edge of 440.
        assertEquals((int) ((again.screenWidth - size) / 2), layout.findViewByPosition(3 * 100 + page).getLeft());
    }

    @Test
    public void anEmptyNameIsRefused() {
        StartHarness.prepareDevice(true, true);
        ProfileActivity profile = openProfile();
        TextView name = profile.findViewById(R.id.textView_name);
        assertEquals(profile.getString(R.string.settings_addName), name.getText().toString());

        name.performClick();
        AlertDialog dialog = latestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText("");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An empty name keeps the dialog open, stores no name and leaves the placeholder text on
        // the screen.
        assertTrue(dialog.isShowing());
        assertEquals(null, prefs().getProfileName());
        assertEquals(profile.getString(R.string.settings_addName), name.getText().toString());
    }

    private static EditText findEditText(View view) {
        // Depth-first: children are searched before the view itself, the first EditText found is
        // returned, and null means the subtree holds none.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return view instanceof EditText ? (EditText) view : null;
    }

    @Test
    public void statsAndTheLevelFollowTheStoredCounts() {
        StartHarness.prepareDevice(true, true);
        // The sent and received counts come straight from preferences. The friends count of 3
        // checked below is not set by this test.
        prefs().sharedPreferences.edit().putInt("statsSent", 12).putInt("statsReceived", 34).commit();
        // The launch (an app start, 5 points) brings the overall score to 300: the third level
        setScore(ScoreCategory.OVERALL, 295);
        ProfileActivity profile = openProfile();

        assertEquals("12", ((TextView) profile.findViewById(R.id.textView_statsSent)).getText().toString());
        assertEquals("34", ((TextView) profile.findViewById(R.id.textView_statsReceived)).getText().toString());
        assertEquals("3", ((TextView) profile.findViewById(R.id.textView_statsFriends)).getText().toString());
        // 300 points reach the "Regular" status. level_indicator_2 is fully opaque and
        // level_indicator_3 is dimmed to 0.4, with 300 more points needed for the next level.
        assertEquals("Regular", ((TextView) profile.findViewById(R.id.textView_levelStatus)).getText().toString());
        assertEquals(1.0F, profile.findViewById(R.id.level_indicator_2).getAlpha(), 0F);
        assertEquals(0.4F, profile.findViewById(R.id.level_indicator_3).getAlpha(), 0F);
        assertEquals("300 points to the next level", ((TextView) profile.findViewById(R.id.textView_levelCountToReach)).getText().toString());
    }

    @Test
    public void aReachedAchievementShowsItsDialogOnceWithTheWinSound() {
        StartHarness.prepareDevice(true, true);
        List<DataSource> sounds = new ArrayList<>();
        // Records every data source handed to a media player, so the test can count how often the
        // win sound plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo();
        });
        // The 9 stored starts plus this launch make 10, the count that completes "Regular".
        setScore(ScoreCategory.APP_OPENED, 9);
        ProfileActivity profile = openProfile();

        // The tenth start reached "Regular": its dialog showed over the main screen
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Regular", ((TextView) dialog.findViewById(R.id.textView_title)).getText().toString());
        assertEquals("Share your win", ((TextView) dialog.findViewById(R.id.button_ok)).getText().toString());
        // Exactly one sound played: the raw win resource, addressed by an android.resource URI.
        assertEquals(List.of(DataSource.toDataSource("android.resource://" + profile.getPackageName() + "/" + R.raw.win)), sounds);
        dialog.findViewById(R.id.button_close).performClick();
        StartHarness.settle();
        assertFalse(dialog.isShowing());
        // The profile's achievements list has it reached
        profile.findViewById(R.id.layout_achievements).performClick();
        // The list entry shows the title with progress 10 of 10, and tapping it opens a detail
        // dialog with the check mark visible.
        assertEquals("Regular  10 / 10", latestDialog().getListView().getAdapter().getItem(0).toString());
        latestDialog().getListView().performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.imageView_check).getVisibility());

        // The next start scores again, but the achievement is already reached
        int shown = ShadowDialog.getShownDialogs().size();
        // A further launch raises the count to 11 but shows no new dialog and plays no second
        // sound.
        StartHarness.launch();
        assertEquals(11, score(ScoreCategory.APP_OPENED));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(1, sounds.size());
    }

    @Test
    public void theLeaderboardAsksForSignInThenReconcilesTheScores() {
        StartHarness.prepareDevice(true, true);
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.layout_leaderboard).performClick();
        // While the player is not signed in, the leaderboard row starts the Google sign-in screen
        // for a result.
        Intent signIn = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.getAction());

        // The player signs in; Play Games holds a higher score than this device
        GoogleSignIn.setAccount(GoogleSignInAccount.createDefault());
        // A score of 700 is on Play Games under the app's leaderboard id before the sign-in result
        // arrives.
        PlayGames.getLeaderboardsClient(profile).submitScore(ProfileClickListener.LEADERBOARD_ID, 700);
        shadowOf(profile).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        StartHarness.settle();
        // After sign-in the local overall score takes the higher remote 700, and then the
        // leaderboard screen for the same id opens.
        assertEquals(700, score(ScoreCategory.OVERALL));
        Intent leaderboard = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProfileClickListener.LEADERBOARD_ID, leaderboard.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
        // Clears the account set above, so the signed-out state is back for whatever runs next.
        GoogleSignIn.setAccount(null);
    }

    @Test
    public void thePromoBannersRotate() {
        StartHarness.prepareDevice(true, true);
        ProfileActivity profile = openProfile();
        ViewPager banners = profile.findViewById(R.id.viewPager_banners);
        assertEquals(2, banners.getAdapter().getCount());
        assertEquals(0, banners.getCurrentItem());
        // The two banners advance every 5 seconds of main-looper time and wrap from the last back
        // to the first.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, banners.getCurrentItem());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(0, banners.getCurrentItem());
    }
}
