/*
 * Completes a flexible in-app update once its state reaches the status checked below, then stops
 * listening for install states.
 */
package unnamed;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.soltetix.messenger.main.MainActivity;

/** A flexible in-app update that finished downloading is installed at once (status 11). */
public final class UpdateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public UpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // The activity's update manager may be null, and then nothing happens. Unregistering right
        // after completeUpdate keeps completion from being requested again.
        if (state.installStatus() == 11 && activity.appUpdateManager != null) {
            activity.appUpdateManager.completeUpdate();
            activity.appUpdateManager.unregisterListener(this);
        }
    }
}
