/*
 * Listens for Wi-Fi Direct DNS-SD replies: service announcements are only logged, while TXT
 * records whose domain starts with the manager's service name are stored by device address and, if
 * they carry a non-empty id, passed on as a found user.
 */
package unnamed;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;

import com.soltetix.messenger.AppHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the TXT records of the peers that advertise the manager's service, by device address,
 * and hands each user found (TXT id and name) to the sessions (TaskDispatcher 14).
 */
public final class DnsSdListener implements WifiP2pManager.DnsSdServiceResponseListener, WifiP2pManager.DnsSdTxtRecordListener {
    public final WifiDirectManager manager;
    public final HashMap services = new HashMap();

    public DnsSdListener(WifiDirectManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDnsSdServiceAvailable(String instanceName, String registrationType, WifiP2pDevice device) {
        AppHelpers.logDebug("WifiDirectManager.onDnsSdServiceAvailable", "FINEST: " + instanceName + " at " + device.deviceAddress);
    }

    @Override
    public void onDnsSdTxtRecordAvailable(String fullDomainName, Map<String, String> txtRecordMap, WifiP2pDevice device) {
        if (fullDomainName != null && fullDomainName.startsWith(String.valueOf(manager.serviceName))) {
            // A later record from the same device address replaces the earlier map.
            services.put(device.deviceAddress, txtRecordMap);
            String id = txtRecordMap.get("id");
            if (id != null && !id.isEmpty()) {
                // Posting to the observer set's handler moves delivery onto that handler's thread;
                // a missing name is sent as an empty string.
                ObserverSet observers = (ObserverSet) manager.mainExecutor;
                String name = txtRecordMap.get("name");
                observers.handler.post(new TaskDispatcher(observers, 14, id, name != null ? name : ""));
            }
        }
    }
}
