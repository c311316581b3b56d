/*
 * Ends a stop of the Wi-Fi Direct manager. When removeGroup is set and the manager holds a P2P
 * channel, it asks to remove the group and hands next to that call's listener. Otherwise next runs
 * right away.
 */
package unnamed;

import android.net.wifi.p2p.WifiP2pManager;

/** Last step of a stop: leaves the current P2P group when asked to, then runs next. */
public final class StopAction implements Action {
    public final WifiDirectManager manager;
    public final String name;
    public final boolean removeGroup;
    public final Action next;

    public StopAction(WifiDirectManager manager, String name, boolean removeGroup, Action next) {
        this.manager = manager;
        this.name = name;
        this.removeGroup = removeGroup;
        this.next = next;
    }

    @Override
    public Object invoke() {
        WifiP2pManager.Channel channel = (WifiP2pManager.Channel) manager.p2pChannel;
        // With no channel the removal cannot be requested, so next runs even when removeGroup is
        // true.
        if (removeGroup && channel != null) {
            ((WifiP2pManager) manager.wifiP2pManager).removeGroup(channel,
                    new LoggingActionListener("removeGroup - ".concat(name), null, null, next));
        } else if (next != null) {
            next.invoke();
        }
        return UnitValue.INSTANCE;
    }
}
