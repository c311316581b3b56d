package unnamed;

/** The open helper a connection pool was made over. */
public final class ConnectionSource {
    public final Object connection;

    public ConnectionSource(Object connection) {
        this.connection = connection;
    }
}
