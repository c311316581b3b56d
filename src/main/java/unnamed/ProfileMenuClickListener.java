package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.view.View;
import android.widget.PopupMenu;

import com.soltetix.messenger.main.ProfileActivity;

import java.util.ArrayList;

import messages.messenger.messages.R;

/**
 * The profile's menus: 0 picks the SIM that sends by default (stored as defaultSubscriptionId),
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
        PopupMenu menu = new PopupMenu(activity, view);
        if (kind == 0) {
            ArrayList subscriptions = activity.getAppInstance().getSimSubscriptions();
            for (int i = 0; i < subscriptions.size(); i++) {
                SubscriptionInfo info = (SubscriptionInfo) subscriptions.get(i);
                menu.getMenu().add(0, info.getSubscriptionId(), i, info.getDisplayName()).setCheckable(true)
                        .setChecked(info.getSubscriptionId() == sp.getInt("defaultSubscriptionId", -1));
            }
            menu.setOnMenuItemClickListener(item -> {
                sp.edit().putInt("defaultSubscriptionId", item.getItemId()).apply();
                return true;
            });
        } else {
            menu.getMenu().add(0, 0, 0, R.string.settings_sound).setCheckable(true).setChecked(sp.getBoolean("sound", true));
            menu.getMenu().add(0, 1, 1, R.string.settings_systemNotifications);
            menu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == 0) {
                    sp.edit().putBoolean("sound", !sp.getBoolean("sound", true)).apply();
                } else {
                    activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
                }
                return true;
            });
        }
        menu.show();
    }
}
