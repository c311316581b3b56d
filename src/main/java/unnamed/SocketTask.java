package unnamed;

import com.soltetix.messenger.AppHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Opens an AirMsg socket off the main thread: accepts the first peer on server, or (server null)
 * connects to address:port. The socket goes to WifiDirectManager.onSocket on the main thread.
 */
public final class SocketTask implements Runnable {
    public final WifiDirectManager manager;
    public final ServerSocket server;
    public final InetAddress address;
    public final int port;

    public SocketTask(WifiDirectManager manager, ServerSocket server, InetAddress address, int port) {
        this.manager = manager;
        this.server = server;
        this.address = address;
        this.port = port;
    }

    @Override
    public void run() {
        Socket socket;
        try {
            socket = server != null ? server.accept() : new Socket(address, port);
        } catch (IOException e) {
            // A closed server socket (stopped, or connecting elsewhere) ends the wait too.
            AppHelpers.logDebug("WifiDirectManager.socket", "INFO: no socket: " + e);
            return;
        }
        ((ObserverSet) manager.mainExecutor).handler.post(() -> manager.onSocket(socket));
    }
}
