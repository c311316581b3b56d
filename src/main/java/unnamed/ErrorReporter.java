package unnamed;

/** A broken precondition: fails with the message (Kotlin's require). */
public final class ErrorReporter {
    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }
}
