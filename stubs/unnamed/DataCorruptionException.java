// Stand-in for androidx.datastore's CorruptionException: a data file that cannot be read.
package unnamed;

import java.io.IOException;

public class DataCorruptionException extends IOException {
    public DataCorruptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
