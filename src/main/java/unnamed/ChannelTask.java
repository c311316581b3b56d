/*
 * Runs Wi-Fi Direct service discovery on one channel as a two-step chain. Kind 3 registers a
 * DNS-SD service request and gives the listener of that request a kind 4 task for the same manager
 * and channel. Kind 4 starts service discovery.
 */
package unnamed;

import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.nsd.WifiP2pDnsSdServiceRequest;

/** Discovery steps on a channel: 3 adds the DNS-SD service request, 4 starts the service discovery. */
public final class ChannelTask implements Action {
    public final WifiDirectManager manager;
    public final WifiP2pManager.Channel channel;
    public final int kind;

    public ChannelTask(WifiDirectManager manager, WifiP2pManager.Channel channel, int kind) {
        this.manager = manager;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The manager field is stored without a type and is cast here. Any kind other than 3 takes
        // the discovery branch.
        WifiP2pManager p2p = (WifiP2pManager) manager.wifiP2pManager;
        if (kind == 3) {
            p2p.addServiceRequest(channel, WifiP2pDnsSdServiceRequest.newInstance(),
                    new LoggingActionListener("addServiceRequest", new ChannelTask(manager, channel, 4), null, null));
        } else {
            p2p.discoverServices(channel, new LoggingActionListener("discoverServices", null, null, null));
        }
        return UnitValue.INSTANCE;
    }
}
