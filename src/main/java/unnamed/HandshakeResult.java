package unnamed;

/** A person met over AirMsg: the id and name their phone sent in the handshake. */
public final class HandshakeResult {
    public final String userId;
    public final String userName;

    public HandshakeResult(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }
}
