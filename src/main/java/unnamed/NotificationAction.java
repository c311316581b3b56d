/*
 * Holds the icon, request code and pending intent of one notification action.
 */
package unnamed;

import android.app.PendingIntent;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
   public IconCompat icon;
   public int requestCode;
   public PendingIntent intent;
}
