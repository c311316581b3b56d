/*
 * Maps two connectivity events to a boolean for onChange: TRUE on any capability change, FALSE on
 * loss.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** WorkManager's per-constraint network callback: tells onChange whether the network is there. */
public final class ConstraintNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final Callback onChange;

    public ConstraintNetworkCallback(Callback onChange) {
        this.onChange = onChange;
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        // The capabilities are not inspected; any change at all reports the network as there.
        onChange.invoke(Boolean.TRUE);
    }

    @Override
    public void onLost(Network network) {
        onChange.invoke(Boolean.FALSE);
    }
}
