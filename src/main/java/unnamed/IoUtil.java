/*
 * Wraps an InputStream in a StreamSource with a new default Timeout, and holds a shared logger.
 */
package unnamed;

import java.io.InputStream;
import java.util.logging.Logger;
import okio.Timeout;

public abstract class IoUtil {
    public static final Logger LOGGER = Logger.getLogger("okio.Okio");

    public static final StreamSource source(InputStream stream) {
        return new StreamSource(stream, new Timeout());
    }
}
