/*
 * One click handler serves every row of the profile screen and picks its action from the kind
 * fixed at construction. Each click reads the app, its AppPrefs wrapper and the raw
 * SharedPreferences. Some kinds flip a stored boolean through toggle and echo it into the matching
 * switch; others open a dialog that saves its pick. The rest start another screen, several for a
 * result under request codes 1, 3, 4, 7 or OVERLAY_REQUEST. Every case returns, so nothing falls
 * through into default.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.PlayGames;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.airmsg.AirMsgActivity;
import com.soltetix.messenger.backup.SettingsBackupActivity;
import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.g10n.G10nReceiver;
import com.soltetix.messenger.lock.SettingsLockActivity;
import com.soltetix.messenger.main.ProfileActivity;
import com.soltetix.messenger.main.SettingsRingtoneActivity;
import com.soltetix.messenger.premium.CoinsPurchaseActivity;
import com.soltetix.messenger.translate.SettingsTranslationActivity;
import com.soltetix.messenger.wallpaper.SettingsWallpaperActivity;

import java.util.ArrayList;
import java.util.List;

import messages.messenger.messages.R;

/**
 * The profile screen's rows. Toggles: 0 persistent notification (shown or removed at once), 2 quick
 * reply, 4 delivery report, 15/21 Telegram, 25 chat heads. Choosers: 1 night mode, 28 font size, 26/29 photo
 * (camera or gallery), 18 name. Screens: 3 achievements, 11 leaderboard (after sign-in), 5 support
 * mail, 6 invite, 7 rate, 8 wipe, 9 subscription, 10 stickers, 12 default SMS app, 13/23 premium, 14/22 lock,
 * 16 wallpaper, 17 AirMsg, 19 backup, 20 coins, 24 translation, 27 ringtones.
 */
public final class ProfileClickListener implements View.OnClickListener {
    /**
     * This value is passed unchanged to the leaderboard client when the leaderboard intent is
     * built.
     */
    public static final String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";
    // Request code of the overlay permission screen (ChatHeadHelper.handleResult takes its result)
    public static final int OVERLAY_REQUEST = 8;

    public final ProfileActivity activity;
    /**
     * Any value without its own case reaches default and opens the photo chooser, not only 26 and
     * 29.
     */
    public final int kind;

    public ProfileClickListener(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ProfileActivity a = activity;
        App app = a.getAppInstance();
        AppPrefs prefs = app.getPrefs();
        // The raw preferences, used where a key is flipped or an index stored directly instead of
        // going through AppPrefs.
        SharedPreferences sp = prefs.sharedPreferences;
        switch (kind) {
            case 0:
                // toggle writes first and the switch then shows the returned value, so the switch
                // matches the preference even if it was stale. The default is false, so the first
                // tap turns it on.
                a.binding.switchPersistentNotification.setChecked(toggle(sp, "persistentNotification", false));
                // This runs after the write, so it sees the flipped preference.
                NotificationChannels.updatePersistentNotification(a);
                if (!a.binding.switchPersistentNotification.isChecked()) {
                    // Only turning the notification off is logged; turning it on sends no event.
                    AppHelpers.logEvent(a, App.AnalyticsEvent.PersistentNotificationDisable);
                }
                return;
            case 1: {
                // The badge is cleared before the dialog shows, so it disappears even if the user
                // cancels the dialog.
                prefs.setFeatureSeen("nightMode");
                a.binding.textViewNightModeNew.setVisibility(View.GONE);
                // Stored 0 dark, 1 light, 2 as the system; App maps it the same way at start
                String[] names = a.getResources().getStringArray(R.array.settings_nightModes);
                new AlertDialog.Builder(a).setTitle(R.string.settings_nightMode)
                        .setSingleChoiceItems(names, prefs.getNightMode(), (dialog, which) -> {
                            sp.edit().putInt("nightMode", which).apply();
                            dialog.dismiss();
                            AppCompatDelegate.setDefaultNightMode(which == 0 ? AppCompatDelegate.MODE_NIGHT_YES
                                    : which == 1 ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                        }).show();
                return;
            }
            case 2:
                // The default is true, so with no stored value the first tap turns quick reply
                // off.
                a.binding.switchQuickReply.setChecked(toggle(sp, "quickReply", true));
                return;
            case 4:
                // The default is true, so the first tap on a fresh install turns delivery reports
                // off.
                a.binding.switchDeliveryReport.setChecked(toggle(sp, "deliveryReport", true));
                return;
            case 3: {
                // The achievements with their progress; one tapped opens its dialog
                List<ScoreCategory> achievements = new ArrayList<>(app.getGamification().achievementModels.keySet());
                String[] rows = new String[achievements.size()];
                for (int i = 0; i < rows.length; i++) {
                    AchievementModel model = app.getGamification().achievementModels.get(achievements.get(i));
                    // The count is capped at the limit for display: with a count of 12 and a limit
                    // of 10, the string receives 10 and 10.
                    int limit = achievements.get(i).getLimit();
                    rows[i] = model.title + "  " + a.getString(R.string.g10n_achievementProgress, Math.min(model.count, limit), limit);
                }
                // which indexes the same list the rows were built from, so the dialog opens for
                // the achievement that was tapped.
                new AlertDialog.Builder(a).setItems(rows, (dialog, which) -> G10nReceiver.buildAchievementDialog(a, achievements.get(which)).show(null)).show();
                return;
            }
            case 11:
                // With a stored sign-in the leaderboard opens directly. Otherwise sign-in starts
                // for a result under code 7, and no leaderboard opens on this tap.
                if (GoogleSignIn.getLastSignedInAccount(a) != null) {
                    PlayGames.getLeaderboardsClient(a).getLeaderboardIntent(LEADERBOARD_ID)
                            .addOnSuccessListener(new SuccessCallback(new ProfileResultCallback(a, 0), 5))
                            .addOnFailureListener(new CallbackDispatcher(a, 7));
                } else {
                    a.startActivityForResult(GoogleSignIn.getClient(a, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).getSignInIntent(), 7);
                }
                return;
            case 5:
                // ACTION_SENDTO with a mailto URI narrows the choice to mail apps; the app name is
                // used as the subject.
                a.startExternalActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + a.getString(R.string.config_supportEmail)))
                        .putExtra(Intent.EXTRA_SUBJECT, a.getString(R.string.app_name)), null);
                return;
            case 6:
                PremiumFlow.showInviteFriends(a);
                return;
            case 7:
                BaseActivity.showRateDialog(a);
                return;
            case 8:
                // Deletion happens only on Yes, with a null selection, so no filter is applied. No
                // just closes the dialog.
                new AlertDialog.Builder(a).setTitle(R.string.settings_wipe).setMessage(R.string.settings_wipe_confirm)
                        .setNegativeButton(R.string.app_no, null)
                        .setPositiveButton(R.string.app_yes, (dialog, which) -> a.getContentResolver().delete(Provider.MESSAGES_URI, null, null))
                        .show();
                return;
            case 9:
                // This opens the store's subscription page for this package name, using the
                // standard intent mechanism.
                a.startExternalActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions?package=" + a.getPackageName())), null);
                return;
            case 10:
                a.startActivity(app.getAdManager().createOpenIntent("stickerStore"));
                return;
            case 12:
                // 2 is the request code handed on to the default-SMS request.
                app.requestDefaultSmsApp(a, 2);
                return;
            case 13:
            case 23:
                // Kinds 13 and 23 share this action. Starting the screen for a result under code 1
                // lets the activity react when the purchase screen closes.
                a.startActivityForResult(PremiumFlow.createIntent(a), 1);
                return;
            case 14:
            case 22:
                // The feature is marked seen before the lock settings screen starts.
                prefs.setFeatureSeen("lock");
                a.startActivity(new Intent(a, SettingsLockActivity.class));
                return;
            case 15:
            case 21:
                // Both kinds share this action, and nothing here updates switchTelegram.
                app.getTelegram().toggle(a);
                return;
            case 16:
                prefs.setFeatureSeen("wallpaper");
                a.startActivity(new Intent(a, SettingsWallpaperActivity.class));
                return;
            case 17:
                a.startActivity(new Intent(a, AirMsgActivity.class));
                return;
            case 18: {
                // The field is prefilled with the stored profile name.
                EditText input = new EditText(a);
                input.setText(prefs.getProfileName());
                // The builder gets a null listener and the real one is set after show(). A
                // listener set through the builder would always dismiss the dialog, and getButton
                // only works once the dialog is shown.
                AlertDialog dialog = new AlertDialog.Builder(a).setTitle(R.string.settings_addName).setView(input)
                        .setPositiveButton(R.string.app_ok, null).setNegativeButton(R.string.app_cancel, null).show();
                // An empty name keeps the dialog open (ActionClickListener 9 saves a given one)
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(input, 9, a, dialog));
                // Posted to the field's own queue so it runs after the field is attached to the
                // shown dialog.
                input.post(new SwitchRunnable(29, input, a));
                return;
            }
            case 19:
                a.startActivity(new Intent(a, SettingsBackupActivity.class));
                return;
            case 20:
                a.startActivity(new Intent(a, CoinsPurchaseActivity.class));
                return;
            case 24:
                a.startActivity(new Intent(a, SettingsTranslationActivity.class));
                return;
            case 25:
                // Without overlay permission the preference is left unchanged, and only the system
                // permission screen opens.
                if (!Settings.canDrawOverlays(a)) {
                    a.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + a.getPackageName())), OVERLAY_REQUEST);
                    return;
                }
                // The default is false, so the first tap with permission held turns chat heads on.
                a.binding.switchChatHeads.setChecked(toggle(sp, "chatHeads", false));
                // The state is read back through AppPrefs after the write, so the logged event
                // follows the new value.
                AppHelpers.logEvent(a, prefs.isChatHeadsEnabled() ? App.AnalyticsEvent.ChatHeadActivated : App.AnalyticsEvent.ChatHeadDeactivated);
                return;
            case 27:
                a.startActivity(new Intent(a, SettingsRingtoneActivity.class));
                return;
            case 28: {
                String[] sizes = a.getResources().getStringArray(R.array.settings_fontSizes);
                new AlertDialog.Builder(a).setTitle(R.string.settings_fontSize)
                        .setSingleChoiceItems(sizes, sp.getInt("fontSize", 1), (dialog, which) -> {
                            sp.edit().putInt("fontSize", which).apply();
                            dialog.dismiss();
                        }).show();
                return;
            }
            default:
                // 26, 29: a new photo from the camera (permission first) or the gallery
                new AlertDialog.Builder(a).setItems(R.array.settings_photoSources, (dialog, which) -> {
                    // Row 1 picks from the gallery under code 3. Any other row takes the camera
                    // path, which asks for CAMERA under code 4 when it is not granted, so
                    // launchCamera runs only with the permission held.
                    if (which == 1) {
                        a.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 3);
                    } else if (a.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        a.launchCamera();
                    } else {
                        a.requestPermissions(new String[]{Manifest.permission.CAMERA}, 4);
                    }
                }).show();
        }
    }

    // Flips a boolean preference and returns the new value
    private static boolean toggle(SharedPreferences sp, String key, boolean byDefault) {
        // Negates the stored value, or the default when none is stored: with a default of true and
        // no entry, the result is false.
        boolean on = !sp.getBoolean(key, byDefault);
        // apply() writes asynchronously, so callers use this returned value rather than reading
        // the preference back.
        sp.edit().putBoolean(key, on).apply();
        return on;
    }
}
