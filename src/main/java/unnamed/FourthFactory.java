package unnamed;

/** The fourth of the shared factories of Constants. */
public final class FourthFactory {
}
