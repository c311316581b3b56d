/*
 * Shows one alert for the AirMsg chat. It names the peer's user name, or the chat address when the
 * service has no selected user, and has a button that stops the AirMsg service.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import com.soltetix.messenger.airmsg.AirMsgChatActivity;

import messages.messenger.messages.R;

/** The AirMsg chat's session dialog: who this phone is connected with, and turning AirMsg off. */
public final class AirMsgDialogs {
    private AirMsgDialogs() {
    }

    public static void show(AirMsgChatActivity activity) {
        // selected is null when no peer has been picked, hence the fallback to the address.
        HandshakeResult user = activity.getService().selected;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.airmsg_title)
                .setMessage(activity.getString(R.string.airmsg_connectedWith, user != null ? user.userName : activity.address))
                .setPositiveButton(R.string.airmsg_turnOff, (dialog, which) -> activity.getService().stop())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
