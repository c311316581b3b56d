/*
 * Drives Wi-Fi Direct pairing for an instance built with the App constructor. start opens a
 * channel, a broadcast receiver, a listening socket and a DNS-SD service advertising the user id,
 * name and port, then enters DISCOVER, where registerDnsSd and restartDiscovery run discovery
 * rounds spaced 10 to 20 seconds apart. onSocket moves to CONNECTED and hands the socket on; stop
 * unregisters, closes, clears service requests and returns to NONE. start and registerDnsSd guard
 * with checkState, every state change goes through setState to the ObserverSet, and the channel
 * and handler use the main looper.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.nsd.WifiP2pDnsSdServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.utils.NoInternetView;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Random;

// The fields are untyped because the two view constructors below reuse this class as a view holder.
public final class WifiDirectManager {
    /**
     * Starts at NONE and changes through setState.
     */
    public Object state;
    /**
     * Created on the first start and kept by stop, so later starts reuse it.
     */
    public Object p2pChannel;
    public final Object wifiP2pManager;
    /**
     * TaskRunnable 16, made once so stopServiceDiscovery can remove the same instance that was
     * posted.
     */
    public final Object discoveryRunnable;
    /**
     * Created in start and cleared by stop; registerDnsSd does nothing while it is null.
     */
    public Object dnsSdListener;
    public final Object context;
    /**
     * localName goes into the TXT "name" entry, and serviceName is the DNS-SD instance name.
     */
    public final Object localName;
    public final Object serviceName;
    /**
     * Main-looper handler that times the discovery rounds.
     */
    public final Object handler;
    public Object receiver;
    /**
     * ObserverSet whose handler posts state changes (SwitchRunnable 17) and sockets
     * (SwitchRunnable 18).
     */
    public final Object mainExecutor;
    /**
     * Listening socket from start; onSocket and stop close it and set it to null.
     */
    public Object serverSocket;
    /**
     * Set only by the view constructors.
     */
    public Object extraView;
    /** The port the peer being connected to listens on (its TXT record), for the socket to open. */
    public int peerPort;

    /**
     * Needs DISCOVER, else checkState throws IllegalStateException. One listener object takes both
     * service and TXT record responses, and restartDiscovery then begins the rounds; a missing
     * channel or listener skips both.
     */
    public void registerDnsSd() {
        checkState("scheduleDiscovery", WifiDirectState.DISCOVER);
        WifiP2pManager.Channel channel = (WifiP2pManager.Channel) this.p2pChannel;
        if (channel != null) {
            DnsSdListener listener = (DnsSdListener) this.dnsSdListener;
            if (listener != null) {
                ((WifiP2pManager) this.wifiP2pManager).setDnsSdResponseListeners(
                        channel,
                        listener,
                        listener);
                restartDiscovery();
            }
        }
    }

    /**
     * One discovery round, run only in DISCOVER: service requests are cleared with ChannelTask 3
     * handed to the listener, and discoveryRunnable is posted again even when the channel is null.
     * The Random is seeded from elapsedRealtime each round; for example nextDouble 0.25 gives
     * 10000 + 2500 = 12,500 ms.
     */
    public void restartDiscovery() {
        if ((WifiDirectState) this.state == WifiDirectState.DISCOVER) {
            WifiP2pManager.Channel channel = (WifiP2pManager.Channel) this.p2pChannel;
            if (channel != null) {
                ((WifiP2pManager) this.wifiP2pManager).clearServiceRequests(
                        channel,
                        new LoggingActionListener("clearServiceRequests", new ChannelTask(this, channel, 3), null, null));
            }
            // next run after a random delay of 10 to 20 seconds
            ((Handler) this.handler).postDelayed(
                    (TaskRunnable) this.discoveryRunnable,
                    (long) (10000.0 + (new Random(SystemClock.elapsedRealtime()).nextDouble() * 10000.0)));
        }
    }

    /**
     * getSystemService gives null on devices without Wi-Fi Direct, which fails construction with
     * NullPointerException.
     */
    public WifiDirectManager(App app, String localName, String serviceName) {
        this.context = app.getApplicationContext();
        this.handler = new Handler(Looper.getMainLooper());

        Object systemService = ((Context) this.context).getSystemService(Context.WIFI_P2P_SERVICE);
        if (systemService == null) {
            throw new NullPointerException(
                    "null cannot be cast to non-null type android.net.wifi.p2p.WifiP2pManager");
        }

        this.wifiP2pManager = (WifiP2pManager) systemService;
        this.discoveryRunnable = new TaskRunnable(this, 16);
        this.mainExecutor = new ObserverSet((Handler) this.handler);
        this.localName = localName;
        this.serviceName = serviceName;
        // NONE is the state start requires.
        this.state = WifiDirectState.NONE;
    }

    /**
     * View-holder form: the fields hold a screen's views in parameter order, and the layout root
     * is not kept. The manager methods cast the fields to Wi-Fi Direct types, so on an instance
     * built this way they throw ClassCastException.
     */
    public WifiDirectManager(ConstraintLayout layout, FrameLayout frameLayout, Button button1, Button button2, LinearLayoutCompat linearLayout, LinearLayoutCompat linearLayout2, ProgressBar progressBar, SwitchCompat switchCompat, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, Toolbar toolbar) {
        this.context = frameLayout;
        this.handler = button1;
        this.wifiP2pManager = button2;
        this.receiver = linearLayout;
        this.discoveryRunnable = linearLayout2;
        this.mainExecutor = progressBar;
        this.localName = switchCompat;
        this.serviceName = textView1;
        this.state = textView2;
        this.p2pChannel = textView3;
        this.dnsSdListener = textView4;
        this.extraView = textView5;
        this.serverSocket = toolbar;
    }

    /**
     * Same reuse for a screen with an image, a list, a scroll view and a no-internet view.
     */
    public WifiDirectManager(ConstraintLayout layout, FrameLayout frameLayout, Button button1, Button button2, ImageView imageView, ProgressBar progressBar, RecyclerView recyclerView, NestedScrollView nestedScrollView, TextView textView1, TextView textView2, TextView textView3, TextView textView4, Toolbar toolbar, NoInternetView noInternetView) {
        this.context = frameLayout;
        this.handler = button1;
        this.wifiP2pManager = button2;
        this.receiver = imageView;
        this.mainExecutor = progressBar;
        this.discoveryRunnable = recyclerView;
        this.localName = nestedScrollView;
        this.serviceName = textView1;
        this.state = textView2;
        this.p2pChannel = textView3;
        this.dnsSdListener = textView4;
        this.serverSocket = toolbar;
        this.extraView = noInternetView;
    }

    /**
     * Accepts states from the first target through the last, inclusive. For example, (A, C) allows
     * A, B and C, and a single target needs an exact match. An array length other than 1 or 2 is
     * refused with IllegalArgumentException.
     */
    public void checkState(String methodName, WifiDirectState... targetStates) {
        if (targetStates.length == 0 || targetStates.length > 2) {
            Intrinsics.throwIllegalArgument("Target states must be an array of length 1 or 2");
            return;
        }

        WifiDirectState current = (WifiDirectState) this.state;
        boolean notAllowed = !current.isGreaterOrEqualThan(targetStates[0]) ||
                !current.isLessOrEqualThan(targetStates[targetStates.length - 1]);

        if (notAllowed) {
            throw new IllegalStateException(
                    "Invalid state: " + current.name() + " to call " + methodName);
        }
    }

    public void setState(WifiDirectState newState) {
        WifiDirectState oldState = (WifiDirectState) this.state;
        // Equal states return early, so observers hear only of real changes.
        if (oldState == newState)
            return;

        String tag = "WifiDirectManager.setState";

        AppHelpers.logDebug(tag,
                "FINEST: Changing state from: " + oldState.name() + " to " + newState.name());

        this.state = newState;
        ObserverSet executor = (ObserverSet) this.mainExecutor;
        // Posting means observers run after the current call returns, when this.state already
        // holds the new value.
        executor.handler.post(new SwitchRunnable(17, executor, newState));
    }

    /**
     * Turns Wi-Fi Direct on from NONE: the channel, the receiver of P2P state and group changes, a
     * socket listening for the peer that picks this phone, and this phone's DNS-SD service (TXT id,
     * name and that socket's port). Once the service is added the state is DISCOVER and the
     * discovery loop runs; if it cannot be added, everything stops again.
     */
    public void start(String userId) {
        checkState("start", WifiDirectState.NONE);
        setState(WifiDirectState.INITIALIZING);
        WifiP2pManager p2p = (WifiP2pManager) this.wifiP2pManager;
        if (this.p2pChannel == null) {
            this.p2pChannel = p2p.initialize((Context) this.context, Looper.getMainLooper(), null);
        }
        WifiP2pManager.Channel channel = (WifiP2pManager.Channel) this.p2pChannel;
        IntentFilter filter = new IntentFilter(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        this.receiver = new WifiDirectReceiver(this);
        // RECEIVER_NOT_EXPORTED keeps other apps from sending these broadcasts to the receiver.
        ContextCompat.registerReceiver((Context) this.context, (WifiDirectReceiver) this.receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        this.dnsSdListener = new DnsSdListener(this);
        ServerSocket socket;
        try {
            // Port 0 lets the system pick a free port, which the TXT "port" entry then advertises.
            socket = new ServerSocket(0);
        } catch (IOException e) {
            AppHelpers.logException("WifiDirectManager.start", e);
            // stop unregisters the receiver just registered and takes the state from INITIALIZING
            // back to NONE.
            stop();
            return;
        }
        this.serverSocket = socket;
        // SocketTask serves the socket on its own thread named AirMsgAccept, so start returns
        // without waiting for it.
        new Thread(new SocketTask(this, socket, null, 0), "AirMsgAccept").start();
        HashMap<String, String> txt = new HashMap<>();
        txt.put("id", userId);
        txt.put("name", (String) this.localName);
        txt.put("port", String.valueOf(socket.getLocalPort()));
        WifiP2pDnsSdServiceInfo info = WifiP2pDnsSdServiceInfo.newInstance((String) this.serviceName, "_presence._tcp", txt);
        // Any failure to add the service stops everything; the reason code is not used.
        Callback failed = reason -> {
            stop();
            return UnitValue.INSTANCE;
        };
        Action discover = () -> {
            // A success that arrives after stop or another change has left INITIALIZING is
            // ignored.
            if (this.state == WifiDirectState.INITIALIZING) {
                setState(WifiDirectState.DISCOVER);
                registerDnsSd();
            }
            return UnitValue.INSTANCE;
        };
        // Local services are cleared first, and the add is issued from the clear call's listener,
        // only after that call reports back.
        p2p.clearLocalServices(channel, new LoggingActionListener("clearLocalServices", null, null, () -> {
            p2p.addLocalService(channel, info, new LoggingActionListener("addLocalService", discover, failed, null));
            return UnitValue.INSTANCE;
        }));
    }

    /**
     * A socket to the chosen peer is open, accepted or connected (main thread): listening and the
     * discovery end, the state is CONNECTED and the sessions take the socket over (SwitchRunnable
     * 18, after the state change). Once stopped, the socket is closed instead.
     */
    public void onSocket(Socket socket) {
        WifiDirectState current = (WifiDirectState) this.state;
        // DISABLED counts like NONE: the socket is closed and nothing else changes.
        if (current == WifiDirectState.NONE || current == WifiDirectState.DISABLED) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            return;
        }
        ServerSocket listening = (ServerSocket) this.serverSocket;
        // Listening ends here, and the null keeps stop from closing the socket a second time.
        if (listening != null) {
            try {
                listening.close();
            } catch (IOException ignored) {
            }
            this.serverSocket = null;
        }
        // Discovery is stopped only from DISCOVER; from INITIALIZING or CONNECTED the connection
        // goes ahead without that step.
        if (current == WifiDirectState.DISCOVER) {
            stopServiceDiscovery("accept", new StopAction(this, "accept", false, null));
        }
        setState(WifiDirectState.CONNECTED);
        ObserverSet observers = (ObserverSet) this.mainExecutor;
        observers.handler.post(new SwitchRunnable(18, observers, socket));
    }

    public void stop() {

        String tag = "WifiDirectManager.stop";
        String msg = "INFO: Stop called";
        AppHelpers.logDebug(tag, msg);

        // A receiver that was never registered is skipped, since unregisterReceiver throws
        // IllegalArgumentException for one; nulling it makes a second stop skip it too.
        WifiDirectReceiver saveReceiver = (WifiDirectReceiver) this.receiver;
        if (saveReceiver != null) {
            ((Context) this.context).unregisterReceiver(saveReceiver);
        }

        this.receiver = null;
        this.dnsSdListener = null;
        // NONE is set before the socket closes, so an onSocket that comes later closes its socket
        // instead of connecting.
        setState(WifiDirectState.NONE);

        ServerSocket socket = (ServerSocket) this.serverSocket;
        if (socket != null) {
            try {
                // Catching Throwable keeps a failing close from ending the shutdown.
                socket.close();
            } catch (Throwable ignored) {
            }
        }
        this.serverSocket = null;

        stopServiceDiscovery("stop", new StopAction(this, "stop", true, null));
    }

    /**
     * Removes any pending discovery round, then clears service requests, passing onComplete to
     * CompletionTask 5 through the listener.
     */
    public void stopServiceDiscovery(String actionName, Action onComplete) {
        ((Handler) this.handler).removeCallbacks((TaskRunnable) this.discoveryRunnable);

        WifiP2pManager.Channel channel = (WifiP2pManager.Channel) this.p2pChannel;
        // With no channel, as when start never ran, onComplete runs at once.
        if (channel == null) {
            String tag = "WifiDirectManager.stopServiceDiscovery";
            String message = "WARN: p2pChannel is null";
            AppHelpers.logDebug(tag, message);
            onComplete.invoke();
        } else {
            LoggingActionListener listener = new LoggingActionListener("clearServiceRequests - ".concat(actionName), null, null, new CompletionTask(this, channel, actionName, onComplete, 5));
            ((WifiP2pManager) this.wifiP2pManager).clearServiceRequests(channel, listener);
        }
    }
}
