package unnamed;

import java.io.IOException;

public abstract class StreamErrors {
    /** Throws an IOException with the message from a method that declares none. */
    public static void fail(String message) {
        StreamErrors.<RuntimeException>sneakyThrow(new IOException(message));
    }

    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
