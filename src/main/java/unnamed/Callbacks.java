package unnamed;

public abstract class Callbacks {
    /** A callback that does nothing. */
    public static final EventCallback EMPTY = () -> {
    };
}
