package unnamed;

import java.io.IOException;

public final class ClosableSourceWrapper implements ConnectionAccess {
    public final ConnectionSource source;

    public ClosableSourceWrapper(ConnectionSource source) {
        this.source = source;
    }

    /**
     * Closes the pooled connection this wrapper was built over.
     */
    @Override
    public final void close() throws IOException {
        PooledConnection source = (PooledConnection) this.source.connection;
        source.close();
    }

    @Override
    public final Object useConnection(boolean readOnly, BiFunctionType biFunctionType, ContinuationRef continuation) {
        PooledConnection source = (PooledConnection) this.source.connection;
        source.getClass();

        // The caller's block runs against a statement factory over the raw connection.
        // source.connection must be non-null.
        return biFunctionType.invoke(new ConnectionScope(new StatementFactory(source.getRawConnection())), continuation);
    }
}
