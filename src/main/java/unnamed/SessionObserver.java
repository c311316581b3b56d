package unnamed;

/** Registers an AirMsg session in an ObserverSet. */
public final class SessionObserver {
    public final AirMsgManager session;

    public SessionObserver(AirMsgManager session) {
        this.session = session;
    }
}
