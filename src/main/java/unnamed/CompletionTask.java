/*
 * Stops Wi-Fi Direct peer discovery on the given channel and hands onComplete to the logging
 * listener of that request.
 */
package unnamed;

import android.net.wifi.p2p.WifiP2pManager;

/** After the service requests are cleared: the peer discovery stops too, then onComplete runs. */
public final class CompletionTask implements Action {
    public final WifiDirectManager manager;
    public final WifiP2pManager.Channel channel;
    public final String actionName;
    public final Action onComplete;

    public CompletionTask(WifiDirectManager manager, WifiP2pManager.Channel channel, String actionName, Action onComplete, int kind) {
        this.manager = manager;
        this.channel = channel;
        this.actionName = actionName;
        this.onComplete = onComplete;
    }

    /**
     * The request is tagged with actionName so its log line tells which action it belongs to.
     */
    @Override
    public Object invoke() {
        ((WifiP2pManager) manager.wifiP2pManager).stopPeerDiscovery(channel,
                new LoggingActionListener("stopPeerDiscovery - ".concat(actionName), null, null, onComplete));
        return UnitValue.INSTANCE;
    }
}
