/*
 * Handles clicks in the AirMsg chat screen, using one of two behaviours picked by the action code
 * given at construction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.soltetix.messenger.airmsg.AirMsgActivity;
import com.soltetix.messenger.airmsg.AirMsgChatActivity;

public final class AirMsgClickListener implements View.OnClickListener {
	public final int action;
	public final AirMsgChatActivity activity;

	public AirMsgClickListener(AirMsgChatActivity activity, final int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		switch (action) {
			case 0:
				// Closes the chat first, then opens the AirMsg screen with the turn-on extra set
				// to true.
				activity.finish();
				activity.startActivity(new Intent(activity, AirMsgActivity.class)
						.putExtra("com.soltetix.messenger.airmsg.EXTRA_TURNON", true));
				return;
			default:
				// With a session, this shows the dialog; without one, it opens the AirMsg screen
				// unless the status is 3, in which case the click does nothing.
				if (activity.hasSession()) {
					AirMsgDialogs.show(activity);
				} else if (activity.getAppInstance().getAirMsg().status != 3) {
					activity.startActivity(new Intent(activity, AirMsgActivity.class));
				}
				return;
		}
	}
}
