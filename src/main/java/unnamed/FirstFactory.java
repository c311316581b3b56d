package unnamed;

/** The first of the shared factories of Constants. */
public final class FirstFactory {
}
