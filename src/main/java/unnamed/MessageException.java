package unnamed;

/** An error that carries only its message. */
public class MessageException extends RuntimeException {
    public MessageException(String message) {
        super(message);
    }
}
