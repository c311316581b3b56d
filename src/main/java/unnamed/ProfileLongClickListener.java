/*
 * Builds a diagnostic text for a long press and shows it in a plain dialog on the profile screen.
 * With kind 0 the text is the package name, version name and long version code. Any other kind
 * dumps the ad manager's state: its initialized flag, one line per ad slot with load, loaded,
 * failure and show counts, then each logged error.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.soltetix.messenger.main.ProfileActivity;

/** Hidden diagnostics on the profile: long press on rate shows the app version (0), on wipe the ad statistics (1). */
public final class ProfileLongClickListener implements View.OnLongClickListener {
    public final ProfileActivity activity;
    public final int kind;

    public ProfileLongClickListener(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        StringBuilder text = new StringBuilder();
        if (kind == 0) {
            try {
                // Flag 0 requests no extra package data, since only versionName and the version
                // code are read.
                PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                text.append(activity.getPackageName()).append(' ').append(info.versionName).append(" (").append(info.getLongVersionCode()).append(')');
            } catch (PackageManager.NameNotFoundException e) {
                text.append(activity.getPackageName());
            }
        } else {
            AdManager adManager = activity.getAppInstance().getAdManager();
            text.append("initialized=").append(adManager.initialized);
            // Slot lines are numbered by array index, e.g. "0: loads 3, loaded 2, failed 1, shown
            // 1".
            for (int i = 0; i < adManager.adStats.length; i++) {
                AdStat stat = adManager.adStats[i];
                text.append('\n').append(i).append(": loads ").append(stat.loads).append(", loaded ").append(stat.loadedCount)
                        .append(", failed ").append(stat.failures).append(", shown ").append(stat.shows);
            }
            for (Object error : adManager.errorLog) {
                text.append('\n').append(error);
            }
        }
        new AlertDialog.Builder(activity).setMessage(text).show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
