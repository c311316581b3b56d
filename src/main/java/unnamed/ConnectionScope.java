package unnamed;

/** A pooled connection as the block given to useConnection sees it. */
public final class ConnectionScope {
    public final StatementFactory connection;

    public ConnectionScope(StatementFactory connection) {
        this.connection = connection;
    }
}
