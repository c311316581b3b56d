// Stand-in for the device's Wi-Fi Direct (WifiP2pManager) in the steps Robolectric's shadow cannot carry (DNS-SD, forming a group): the peers are on this machine and the group owner is 127.0.0.1.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.nsd.WifiP2pServiceInfo;
import android.net.wifi.p2p.nsd.WifiP2pServiceRequest;
import android.os.Handler;
import android.os.Looper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoopbackP2pManager extends WifiP2pManager {
    public final Context context;
    /** The services the peers on this machine advertise: instance name and TXT record by device address. */
    public final LinkedHashMap<String, Object[]> peers = new LinkedHashMap<>();
    /** The TXT records of this phone's own services. */
    public final ArrayList<Map<String, String>> localServices = new ArrayList<>();
    /** True between discoverServices and stopPeerDiscovery. */
    public boolean discovering;
    private DnsSdServiceResponseListener serviceListener;
    private DnsSdTxtRecordListener txtListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LoopbackP2pManager(Context context) {
        super(null);
        this.context = context;
    }

    /** A peer on this machine at deviceAddress advertises the service instanceName with txt. */
    public void advertise(String deviceAddress, String instanceName, Map<String, String> txt) {
        peers.put(deviceAddress, new Object[]{instanceName, txt});
    }

    private void done(ActionListener listener) {
        if (listener != null) {
            handler.post(listener::onSuccess);
        }
    }

    @Override
    public void addLocalService(Channel channel, WifiP2pServiceInfo info, ActionListener listener) {
        // The TXT query is "bonjour <name> <record>", the record length-prefixed key=value strings in hex.
        List<String> queries = info.getSupplicantQueryList();
        String[] parts = queries.get(queries.size() - 1).split(" ");
        String hex = parts[parts.length - 1];
        HashMap<String, String> txt = new HashMap<>();
        for (int i = 0; i + 2 <= hex.length(); ) {
            int length = Integer.parseInt(hex.substring(i, i + 2), 16);
            StringBuilder entry = new StringBuilder();
            for (int j = i + 2; j < i + 2 + 2 * length; j += 2) {
                entry.append((char) Integer.parseInt(hex.substring(j, j + 2), 16));
            }
            int eq = entry.indexOf("=");
            if (eq > 0) {
                txt.put(entry.substring(0, eq), entry.substring(eq + 1));
            }
            i += 2 + 2 * length;
        }
        localServices.add(txt);
        done(listener);
    }

    @Override
    public void clearLocalServices(Channel channel, ActionListener listener) {
        localServices.clear();
        done(listener);
    }

    @Override
    public void setDnsSdResponseListeners(Channel channel, DnsSdServiceResponseListener services, DnsSdTxtRecordListener txt) {
        serviceListener = services;
        txtListener = txt;
    }

    @Override
    public void addServiceRequest(Channel channel, WifiP2pServiceRequest request, ActionListener listener) {
        done(listener);
    }

    @Override
    public void clearServiceRequests(Channel channel, ActionListener listener) {
        done(listener);
    }

    /** Each peer's service is reported to the DNS-SD listeners. */
    @Override
    public void discoverServices(Channel channel, ActionListener listener) {
        discovering = true;
        done(listener);
        for (Map.Entry<String, Object[]> peer : peers.entrySet()) {
            WifiP2pDevice device = new WifiP2pDevice();
            device.deviceAddress = peer.getKey();
            String instance = (String) peer.getValue()[0];
            handler.post(() -> {
                if (serviceListener != null) {
                    serviceListener.onDnsSdServiceAvailable(instance, "_presence._tcp.local.", device);
                }
                if (txtListener != null) {
                    txtListener.onDnsSdTxtRecordAvailable(instance + "._presence._tcp.local.", (Map<String, String>) peer.getValue()[1], device);
                }
            });
        }
    }

    @Override
    public void stopPeerDiscovery(Channel channel, ActionListener listener) {
        discovering = false;
        done(listener);
    }

    /** A known peer forms a group with this phone as its client, the peer owning it at 127.0.0.1. */
    @Override
    public void connect(Channel channel, WifiP2pConfig config, ActionListener listener) {
        if (!peers.containsKey(config.deviceAddress)) {
            handler.post(() -> listener.onFailure(WifiP2pManager.ERROR));
            return;
        }
        done(listener);
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        info.isGroupOwner = false;
        info.groupOwnerAddress = InetAddress.getLoopbackAddress();
        handler.post(() -> context.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info)));
    }
}
