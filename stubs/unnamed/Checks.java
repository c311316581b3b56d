// Stand-in for HttpCore's Args (argument checks), as SmsHelper names it.
package unnamed;

public final class Checks {
    public static <T> T notNull(T argument, String name) {
        if (argument == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return argument;
    }
}
