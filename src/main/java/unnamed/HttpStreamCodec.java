package unnamed;

import okio.BufferedSource;

/** The HTTP/1 exchange a response body is read from: the connection's source and the connection. */
public abstract class HttpStreamCodec {
    public Connection connection;
    public BufferedSource source;

    /** The connection the exchange runs on. */
    public interface Connection {
        /** Bars the connection from carrying further exchanges. */
        void noNewExchanges();
    }
}
