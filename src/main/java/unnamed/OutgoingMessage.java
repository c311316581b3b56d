package unnamed;

/** A message on its way out through Telegram. */
public final class OutgoingMessage {
    public final MessageRecord message;

    public OutgoingMessage(MessageRecord message) {
        this.message = message;
    }
}
