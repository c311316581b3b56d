/*
 * Broadcast receiver that, in mode 0, adds one to the app's stored counter on each broadcast it
 * receives; any other mode ignores the broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;

public final class CounterReceiver extends BroadcastReceiver {

    public final int mode;

    public CounterReceiver(int i) {
        this.mode = i;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(final Context context, Intent intent) {
        switch (this.mode) {
            case 0:
                // A null context is ignored, because the preferences can only be reached through
                // it.
                if (context != null) {
                    AppPrefs prefs = AppHelpers.getApp(context).getPrefs();
                    prefs.setCounter(prefs.getCounter() + 1);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
