/*
 * Provides two shared instances, first and second, of a PathOperator.
 */
package unnamed;

public final class PairMarker extends PathOperator {
    public static final PairMarker first = new PairMarker();
    public static final PairMarker second = new PairMarker();
}
