/*
 * Builds the settings tab's view, where five rows each start a fixed settings activity and a
 * premium row starts the premium flow. refresh shows or hides the premium row from the stored
 * premium flag, and does nothing while the fragment has no view.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.backup.SettingsBackupActivity;
import com.soltetix.messenger.lock.SettingsLockActivity;
import com.soltetix.messenger.main.ProfileActivity;
import com.soltetix.messenger.main.SettingsRingtoneActivity;
import com.soltetix.messenger.wallpaper.SettingsWallpaperActivity;

import messages.messenger.messages.R;

/** The settings tab: a row per settings screen (profile and all settings, wallpaper, ringtone, lock, backup, premium). */
public final class SettingsFragment extends MainTabFragment {
    @Override
    public int getIconRes() {
        return R.drawable.ic_tab_settings;
    }

    @Override
    public int getTitleRes() {
        return R.string.main_tab_settings;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // screens and rows are parallel arrays, so row i starts screen i. Both must keep the same
        // order and length, since the loop indexes screens by its position in rows.
        Class[] screens = {ProfileActivity.class, SettingsWallpaperActivity.class, SettingsRingtoneActivity.class,
                SettingsLockActivity.class, SettingsBackupActivity.class};
        int[] rows = {R.id.layout_profile, R.id.layout_wallpaper, R.id.layout_ringtone, R.id.layout_lock, R.id.layout_backup};
        for (int i = 0; i < rows.length; i++) {
            // The class is copied into a local so that each listener captures its own class; the
            // lambda cannot capture the changing loop index.
            Class screen = screens[i];
            view.findViewById(rows[i]).setOnClickListener(row -> startActivity(new Intent(getActivity(), screen)));
        }
        view.findViewById(R.id.layout_premium).setOnClickListener(row -> startActivity(PremiumFlow.createIntent(getActivity())));
        return view;
    }

    @Override
    // The premium row only for users without premium
    public void refresh() {
        View view = getView();
        // getView is null before onCreateView and after the view is destroyed, so a refresh at
        // those times leaves the row as it is.
        if (view != null) {
            boolean premium = AppHelpers.getApp(view.getContext()).getPrefs().isPremium();
            // GONE rather than INVISIBLE, so the hidden row takes no space in the layout.
            view.findViewById(R.id.layout_premium).setVisibility(premium ? View.GONE : View.VISIBLE);
        }
    }
}
