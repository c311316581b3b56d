package unnamed;

public abstract class ExceptionHelper {
    /** Rethrows an unchecked throwable as it is, and wraps a checked one in a RuntimeException. */
    public static RuntimeException propagate(Throwable t) {
        if (t instanceof Error) {
            throw (Error) t;
        }
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        throw new RuntimeException(t);
    }
}
