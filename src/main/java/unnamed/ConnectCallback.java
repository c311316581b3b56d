package unnamed;

import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pManager;

import java.util.Map;

import kotlin.text.StringsKt;

/**
 * Asks Wi-Fi Direct to connect to the peer at address (kind 0), once discovery is stopped: the
 * state is CONNECTING, the peer's port is taken from its TXT record, and this phone asks to be the
 * group's client so that it opens the socket (WifiDirectReceiver).
 */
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
        DnsSdListener services = (DnsSdListener) manager.dnsSdListener;
        if (channel != null && services != null) {
            Map txt = (Map) services.services.get(address);
            Integer port = txt != null && txt.get("port") != null ? StringsKt.toIntOrNull((String) txt.get("port")) : null;
            manager.peerPort = port != null ? port : 0;
            manager.setState(WifiDirectState.CONNECTING);
            WifiP2pConfig config = new WifiP2pConfig();
            config.deviceAddress = address;
            config.groupOwnerIntent = 0;
            ((WifiP2pManager) manager.wifiP2pManager).connect(channel, config,
                    new LoggingActionListener("connect - " + address, null, null, null));
        }
        return UnitValue.INSTANCE;
    }
}
