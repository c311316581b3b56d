package unnamed;

/** The fifth of the shared factories of Constants. */
public final class FifthFactory {
}
