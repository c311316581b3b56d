/*
 * Builds the SIM choice view in code: a vertical layout holding the ask switch and a radio group
 * with one button per SubscriptionInfo. reload() reads the default subscription from prefs and
 * sets both widgets to match. A radio tap writes the tapped id to the subscriptionId pref and
 * reloads, while SubscriptionSwitchListener handles the switch.
 */
package unnamed;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import java.util.List;

import messages.messenger.messages.R;

/**
 * The SIM picker's content: the "ask each time" switch (on while subscriptionId is -1) and the
 * subscriptions, the one that sends checked. reload() shows what the prefs hold.
 */
public final class SubscriptionCallback {
    public final AppPrefs prefs;
    public final LinearLayout view;
    public final SwitchCompat askSwitch;
    public final RadioGroup group;
    private final SubscriptionSwitchListener switchListener;

    public SubscriptionCallback(Context context, AppPrefs prefs, List subscriptions) {
        this.prefs = prefs;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        int padding = ViewAnimator.dpToPx(context, 16.0F);
        view.setPadding(padding, padding, padding, 0);
        askSwitch = new SwitchCompat(context);
        askSwitch.setText(R.string.settings_sim_ask);
        view.addView(askSwitch);
        group = new RadioGroup(context);
        for (Object item : subscriptions) {
            SubscriptionInfo info = (SubscriptionInfo) item;
            RadioButton button = new RadioButton(context);
            // The subscription id serves as the view id, so group.check and the change callback
            // work with subscription ids directly.
            button.setId(info.getSubscriptionId());
            button.setText(info.getDisplayName());
            group.addView(button);
        }
        view.addView(group);
        switchListener = new SubscriptionSwitchListener(prefs, askSwitch, this);
        reload();
    }

    public void reload() {
        int subscriptionId = prefs.getDefaultSubscriptionId();
        // Set without the listeners, which act on what the person taps
        askSwitch.setOnCheckedChangeListener(null);
        group.setOnCheckedChangeListener(null);
        askSwitch.setChecked(subscriptionId == -1);
        // With -1 (ask each time), check(-1) clears the group, so no SIM is shown as chosen.
        group.check(subscriptionId);
        askSwitch.setOnCheckedChangeListener(switchListener);
        // The listener is attached only after the widgets are set, so a reload cannot trigger
        // itself.
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            prefs.sharedPreferences.edit().putInt("subscriptionId", checkedId).apply();
            reload();
        });
    }
}
