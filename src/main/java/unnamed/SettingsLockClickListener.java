/*
 * Click handler on the lock settings screen. Kind 0 opens the screen for setting a code: the
 * calculator screen when AppHelpers.isGamifyEnabled is true, the password screen otherwise. Any
 * other kind asks the app's lock to prompt the user, and a SettingsLockCallback of kind 1 receives
 * the outcome.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.lock.CalculatorActivity;
import com.soltetix.messenger.lock.PasswordActivity;
import com.soltetix.messenger.lock.SettingsLockActivity;

public final class SettingsLockClickListener implements View.OnClickListener {

	public final int kind;
	public final SettingsLockActivity activity;

	public SettingsLockClickListener(SettingsLockActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				final Class activityClass;
				if (AppHelpers.isGamifyEnabled()) {
					activityClass = CalculatorActivity.class;
				} else {
					activityClass = PasswordActivity.class;
				}
				// Request code 1 brings the answer back to the settings activity's
				// onActivityResult; the mode extra is 0.
				this.activity.startActivityForResult(new Intent(this.activity, activityClass)
					.putExtra("com.soltetix.messenger.EXTRA_MODE", 0), 1);
				break;

			default:
				this.activity.getAppInstance().getLock().prompt(this.activity, new SettingsLockCallback(this.activity, 1));
				break;
		}
	}
}
