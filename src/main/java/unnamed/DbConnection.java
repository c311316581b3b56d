package unnamed;

import java.io.IOException;

/** A connection to a database: prepares statements, and closes. */
public interface DbConnection {
    DbStatement prepare(String sql);

    void close() throws IOException;
}
