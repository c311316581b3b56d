/*
 * Handles clicks on two profile menu buttons, reading and writing the app's shared preferences.
 * Kind 0 opens a dialog that hosts a SubscriptionCallback's view for picking the default SIM. Any
 * other kind opens a popup anchored at the clicked view, with a checkable sound item and an entry
 * to the system's notification settings for this package.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.soltetix.messenger.main.ProfileActivity;

import messages.messenger.messages.R;

/**
 * The profile's menus: 0 picks the SIM that sends by default (SubscriptionCallback),
 * 1 the notification options (sound on or off, the system's notification settings).
 */
public final class ProfileMenuClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final int kind;

    public ProfileMenuClickListener(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences sp = activity.getAppInstance().getPrefs().sharedPreferences;
        if (kind == 0) {
            SubscriptionCallback picker = new SubscriptionCallback(activity, activity.getAppInstance().getPrefs(), activity.getAppInstance().getSimSubscriptions());
            // The positive button has a null listener, so it only dismisses the dialog; the choice
            // is made inside the picker view.
            new AlertDialog.Builder(activity).setTitle(R.string.settings_sim_title).setView(picker.view)
                    .setPositiveButton(R.string.app_ok, null).show();
            return;
        }
        PopupMenu menu = new PopupMenu(activity, view);
        // The sound item's check mark mirrors the "sound" pref, which counts as true while unset.
        menu.getMenu().add(0, 0, 0, R.string.settings_sound).setCheckable(true).setChecked(sp.getBoolean("sound", true));
        menu.getMenu().add(0, 1, 1, R.string.settings_systemNotifications);
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 0) {
                // Toggles "sound" from its stored value rather than from the check mark, so an
                // unset pref (read as true) becomes false.
                sp.edit().putBoolean("sound", !sp.getBoolean("sound", true)).apply();
            } else {
                // Opens the system's notification settings page for this package.
                activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
            }
            // Returning true marks the item click as handled.
            return true;
        });
        menu.show();
    }
}
