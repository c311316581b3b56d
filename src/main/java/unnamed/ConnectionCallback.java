package unnamed;

/** An AirMsg connection was lost (kind 1): the session drops it and tells the screens. */
public final class ConnectionCallback implements Callback {
    public final AirMsgManager session;
    public final int kind;

    public ConnectionCallback(AirMsgManager session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object connection) {
        if (session.connection == connection) {
            session.connection = null;
        }
        MessageCallback.broadcastStatus(session);
        return UnitValue.INSTANCE;
    }
}
