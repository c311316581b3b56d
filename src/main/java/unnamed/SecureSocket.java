/*
 * Connection contract that exposes its Socket, lets it be replaced, and reports its SSL session.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSession;

public interface SecureSocket extends BaseConnection, ConnectionAttributes {
    Socket getSocket();

    void setSocket(Socket socket) throws IOException;

    SSLSession getSslSession();
}
