package unnamed;

import java.net.InetAddress;

/** The addresses a connection runs between. */
public interface ConnectionAttributes {
    InetAddress getLocalAddress();

    int getLocalPort();

    InetAddress getRemoteAddress();

    int getRemotePort();
}
