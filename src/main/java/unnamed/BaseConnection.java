package unnamed;

import java.io.Closeable;

/** A client connection to an HTTP server. */
public interface BaseConnection extends Closeable {
    boolean isOpen();
}
