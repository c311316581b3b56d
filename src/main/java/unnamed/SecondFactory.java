package unnamed;

/** The second of the shared factories of Constants. */
public final class SecondFactory {
}
