/*
 * Reacts to a switch toggle by resetting the stored subscription id to -1 and posting a reload on
 * the switch's queue.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public final class SubscriptionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AppPrefs prefs;
    public final SwitchCompat switchView;
    public final SubscriptionCallback reloader;

    public SubscriptionSwitchListener(AppPrefs prefs, SwitchCompat switchView, final SubscriptionCallback callback) {
        super();
        this.prefs = prefs;
        this.switchView = switchView;
        this.reloader = callback;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, boolean is_checked) {
        buttonView.getClass();
        // The reset happens whether the switch turned on or off; the checked value is not read.
        this.prefs.sharedPreferences.edit().putInt("subscriptionId", -1).apply();
        // Posting defers ReloadTask code 1 until after the current event, on the switch's message
        // queue.
        this.switchView.post(new ReloadTask(this.reloader, 1));
    }
}
