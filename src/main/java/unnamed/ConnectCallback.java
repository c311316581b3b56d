package unnamed;

import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pManager;

/** Asks Wi-Fi Direct to connect to the peer at address (kind 0), once discovery is stopped. */
public final class ConnectCallback implements Action {
    public final WifiDirectManager manager;
    public final String address;
    public final int kind;

    public ConnectCallback(WifiDirectManager manager, String address, int kind) {
        this.manager = manager;
        this.address = address;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        WifiP2pManager.Channel channel = (WifiP2pManager.Channel) manager.p2pChannel;
        if (channel != null) {
            WifiP2pConfig config = new WifiP2pConfig();
            config.deviceAddress = address;
            ((WifiP2pManager) manager.wifiP2pManager).connect(channel, config,
                    new LoggingActionListener("connect - " + address, null, null, null));
        }
        return UnitValue.INSTANCE;
    }
}
