package unnamed;

import java.io.Closeable;

/** A pool of database connections: a suspending block runs with one of them. */
public interface ConnectionAccess extends Closeable {
    Object useConnection(boolean readOnly, BiFunctionType block, ContinuationRef continuation);
}
