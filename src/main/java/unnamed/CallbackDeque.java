package unnamed;

/** The back callbacks of a dispatcher, oldest first. */
public final class CallbackDeque extends java.util.ArrayList<Object> {
}
