package unnamed;

/** A timed message of a secret chat: its thread, and when it is deleted (SystemClock.elapsedRealtime, ms). */
public final class SecretChatInfo {
    public final long threadId;
    public final long expiresAt;

    public SecretChatInfo(long threadId, long expiresAt) {
        this.threadId = threadId;
        this.expiresAt = expiresAt;
    }
}
