/*
 * Logs a debug line, tagged with the rate dialog's source, whenever that dialog is dismissed; it
 * changes no state.
 */
package unnamed;

import android.content.DialogInterface;

import com.soltetix.messenger.AppHelpers;

/** Notes that the rate dialog was closed. */
public final class RateDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        AppHelpers.logDebug("BaseActivity.showRateDialog", "Rate dialog dismissed");
    }
}
