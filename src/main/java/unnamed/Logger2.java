package unnamed;

/** The throws a generated view binding and a state check end in. */
public final class Logger2 {
    /** A required view is missing from the inflated layout. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
