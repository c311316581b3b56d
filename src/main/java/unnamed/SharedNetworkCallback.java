/*
 * Holds process-wide static state for one platform network callback: a listener map guarded by
 * lock, and the network and capabilities reported last. Each capabilities change stores the new
 * pair and passes true to every listener. A loss clears both and passes false.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * WorkManager's one platform network callback shared by every network-request constraint: the
 * listeners waiting on it (each a Callback given true or false) and the state seen last.
 */
public final class SharedNetworkCallback {
    public static final Object lock = new Object();
    /**
     * A LinkedHashMap, so listeners are told in the order they were added. Only the keys are read
     * here.
     */
    public static final Map<Callback, Object> callbacks = new LinkedHashMap<>();
    public static Network pendingNetwork;
    public static NetworkCapabilities pendingCallback;
    public static boolean isRegistered;

    public static final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            synchronized (lock) {
                pendingNetwork = network;
                pendingCallback = capabilities;
                for (Callback callback : callbacks.keySet()) {
                    callback.invoke(Boolean.TRUE);
                }
            }
        }

        @Override
        public void onLost(Network network) {
            synchronized (lock) {
                // Both are cleared together, so after a loss the stored state names no network.
                pendingNetwork = null;
                pendingCallback = null;
                for (Callback callback : callbacks.keySet()) {
                    callback.invoke(Boolean.FALSE);
                }
            }
        }
    };
}
