package unnamed;

import android.content.Context;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;

import messages.messenger.messages.R;

/**
 * The AirMsg session (chat over Wi-Fi Direct): its state (status 0 off, 1 searching, 2 connecting
 * or connected), the users found nearby (items, HandshakeResult), the one chatted with (selected),
 * the open socket (connection) and the Wi-Fi Direct link (wifiDirect, null where the device has
 * none). A status change is broadcast (ACTION_STATUS_CHANGED).
 */
public final class AirMsgManager {
    public final Context context;
    public final java.util.ArrayList<HandshakeResult> items = new java.util.ArrayList<>();
    public HandshakeResult selected;
    public SocketConnection connection;
    public WifiDirectManager wifiDirect;
    public int status;
    /** How many AirMsg chats were connected so far. */
    public int connectedCount;

    public AirMsgManager(App app) {
        this.context = app;
        if (app.getResources().getBoolean(R.bool.feature_airmsg)) {
            try {
                wifiDirect = new WifiDirectManager(app, app.getPrefs().getProfileName(), "airmsg");
                ((ObserverSet) wifiDirect.mainExecutor).add(new SessionObserver(this));
            } catch (RuntimeException e) {
                AppHelpers.logDebug("AirMsgManager", "No Wi-Fi Direct: " + e);
            }
        }
    }

    public void setStatus(int status) {
        if (status == 2 && this.status != 2) {
            connectedCount++;
        }
        this.status = status;
        MessageCallback.broadcastStatus(this);
    }
}
