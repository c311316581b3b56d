package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

/**
 * Wi-Fi P2P switched off: the manager goes DISABLED; switched on again: back to NONE. A group formed
 * while CONNECTING, with the peer as its owner: the socket to the peer's port is opened.
 */
public final class WifiDirectReceiver extends BroadcastReceiver {
    public final WifiDirectManager manager;

    public WifiDirectReceiver(WifiDirectManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            boolean enabled = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, 0) == WifiP2pManager.WIFI_P2P_STATE_ENABLED;
            if (!enabled) {
                manager.setState(WifiDirectState.DISABLED);
            } else if (manager.state == WifiDirectState.DISABLED) {
                manager.setState(WifiDirectState.NONE);
            }
        } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(intent.getAction())) {
            WifiP2pInfo info = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO);
            if (manager.state == WifiDirectState.CONNECTING && info != null && info.groupFormed && !info.isGroupOwner) {
                new Thread(new SocketTask(manager, null, info.groupOwnerAddress, manager.peerPort), "AirMsgConnect").start();
            }
        }
    }
}
