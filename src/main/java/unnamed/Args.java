/*
 * Static guards that hand back the argument unchanged, so a check fits inline in an assignment or
 * call.
 */
package unnamed;

/** Argument checks that fail with IllegalArgumentException. */
public abstract class Args {
    public static <T> T notNull(T argument, String name) {
        if (argument == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return argument;
    }

    public static long notNegative(long n) {
        // Zero passes; only values below zero throw.
        if (n < 0) {
            throw new IllegalArgumentException("Value may not be negative");
        }
        return n;
    }
}
