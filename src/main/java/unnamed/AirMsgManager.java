package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;

import java.util.UUID;

import messages.messenger.messages.R;

/**
 * The AirMsg session (chat over Wi-Fi Direct): its state (status 0 off, 1 searching, 2 connecting
 * or connected), the users found nearby (items, HandshakeResult), the one chatted with (selected),
 * the open socket (connection) and the Wi-Fi Direct link (wifiDirect, made when AirMsg is turned
 * on; null where the device has none). A status change is broadcast (ACTION_STATUS_CHANGED).
 */
public final class AirMsgManager {
    public final Context context;
    public final java.util.ArrayList<HandshakeResult> items = new java.util.ArrayList<>();
    public HandshakeResult selected;
    public SocketConnection connection;
    public WifiDirectManager wifiDirect;
    public int status;
    /** The open connections (0 or 1), as of the last status broadcast. */
    public int connectedCount;

    public AirMsgManager(App app) {
        this.context = app;
    }

    public void setStatus(int status) {
        this.status = status;
        MessageCallback.broadcastStatus(this);
    }

    /**
     * Turns AirMsg on, when it is off: a Wi-Fi Direct link that advertises this phone's id (made
     * once, pref deviceId) and its current profile name.
     */
    public void start() {
        App app = (App) context;
        if ((wifiDirect != null && wifiDirect.state != WifiDirectState.NONE) || !app.getResources().getBoolean(R.bool.feature_airmsg)) {
            return;
        }
        SharedPreferences prefs = app.getPrefs().sharedPreferences;
        String deviceId = prefs.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", deviceId).apply();
        }
        WifiDirectManager previous = wifiDirect;
        try {
            wifiDirect = new WifiDirectManager(app, app.getPrefs().getProfileName(), "airmsg");
        } catch (RuntimeException e) {
            AppHelpers.logDebug("AirMsgManager", "No Wi-Fi Direct: " + e);
            return;
        }
        if (previous != null) {
            wifiDirect.p2pChannel = previous.p2pChannel;
        }
        ((ObserverSet) wifiDirect.mainExecutor).add(new SessionObserver(this));
        wifiDirect.start(deviceId);
    }

    /** Turns AirMsg off: the sockets close and the discovery stops. */
    public void stop() {
        if (wifiDirect != null) {
            wifiDirect.stop();
        }
    }

    /** Stops and starts again, advertising the name as it is now. */
    public void restart() {
        stop();
        start();
    }
}
