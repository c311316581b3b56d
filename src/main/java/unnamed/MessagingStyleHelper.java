/*
 * A static pass-through that adds a historic message to a notification MessagingStyle and returns
 * whatever the platform call returns.
 */
package unnamed;

import android.app.Notification;

public abstract class MessagingStyleHelper {

    public static Notification.MessagingStyle addHistoricMessage(Notification.MessagingStyle notificationStyle, Notification.MessagingStyle.Message message) {
        return notificationStyle.addHistoricMessage(message);
    }
}
