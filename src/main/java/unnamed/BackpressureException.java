package unnamed;

/** An item came while the subscriber had requested none. */
public final class BackpressureException extends RuntimeException {
    public BackpressureException(String message) {
        super(message);
    }
}
