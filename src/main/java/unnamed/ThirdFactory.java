package unnamed;

/** The third of the shared factories of Constants. */
public final class ThirdFactory {
}
