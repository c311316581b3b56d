package unnamed;

import android.net.wifi.p2p.WifiP2pManager;

import com.soltetix.messenger.AppHelpers;

/** Logs the result of a Wi-Fi P2P call; onSuccess or onFailure (with the reason), then onComplete. */
public final class LoggingActionListener implements WifiP2pManager.ActionListener {
    public final String name;
    public final Action onSuccess;
    public final Callback onFailure;
    public final Action onComplete;

    public LoggingActionListener(String name, Action onSuccess, Callback onFailure, Action onComplete) {
        this.name = name;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onComplete = onComplete;
    }

    @Override
    public void onSuccess() {
        AppHelpers.logDebug("WifiDirectManager", "FINEST: " + name + " succeeded");
        if (onSuccess != null) {
            onSuccess.invoke();
        }
        if (onComplete != null) {
            onComplete.invoke();
        }
    }

    @Override
    public void onFailure(int reason) {
        AppHelpers.logDebug("WifiDirectManager", "WARN: " + name + " failed, reason " + reason);
        if (onFailure != null) {
            onFailure.invoke(reason);
        }
        if (onComplete != null) {
            onComplete.invoke();
        }
    }
}
