/*
 * Registers notification channels with the system NotificationManager, and shows or removes an
 * ongoing notification according to a preference. createDefaultChannel is createChannel with the
 * id "default", the app name and default importance. updatePersistentNotification posts on the
 * "persistent" channel and uses NotificationService.notificationId both as the notification id and
 * as the PendingIntent request code.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.NotificationService;
import com.soltetix.messenger.main.MainActivity;

import messages.messenger.messages.R;

/** The app's notification channels, and the optional persistent notification. */
public final class NotificationChannels {
    /** The channel of notifications that name none. */
    public static void createDefaultChannel(Context context, Uri sound) {
        // A description resource of 0 makes createChannel skip the description.
        createChannel(context, "default", context.getString(R.string.app_name), 0, NotificationManager.IMPORTANCE_DEFAULT, sound);
    }

    /** Creates (or renames) a channel; descriptionRes 0 leaves it without description, a null sound keeps the default. */
    public static void createChannel(Context context, String id, String name, int descriptionRes, int importance, Uri sound) {
        // When a channel with this id already exists, the system keeps settings such as its sound,
        // so a new sound passed here may not take effect.
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        if (descriptionRes != 0) {
            channel.setDescription(context.getString(descriptionRes));
        }
        if (sound != null) {
            // USAGE_NOTIFICATION tells the system the sound belongs to a notification, so it plays
            // on the notification volume.
            channel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        }
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    /** Shows the ongoing quick-access notification while the setting is on, and removes it otherwise. */
    public static void updatePersistentNotification(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // With the setting off, the notification is cancelled by id and nothing is built;
        // cancelling one that is not showing does nothing.
        if (!AppHelpers.getApp(context).getPrefs().isPersistentNotificationEnabled()) {
            manager.cancel(NotificationService.notificationId);
            return;
        }
        // FLAG_IMMUTABLE marks the intent as unchangeable by other apps, which newer Android
        // versions require a flag for; tapping opens MainActivity.
        PendingIntent open = PendingIntent.getActivity(context, NotificationService.notificationId, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        // setOngoing stops the user from swiping it away, and PRIORITY_LOW keeps it low-key on
        // devices that predate channels.
        Notification notification = new NotificationCompat.Builder(context, "persistent")
                .setSmallIcon(R.drawable.ic_tab_messages)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_persistent_text))
                .setContentIntent(open)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
        // Posting again with the same id replaces the shown notification rather than adding a
        // second one.
        manager.notify(NotificationService.notificationId, notification);
    }
}
