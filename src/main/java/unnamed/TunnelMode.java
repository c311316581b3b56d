/*
 * Two modes, plain or tunnelled, with no behaviour attached.
 */
package unnamed;

public enum TunnelMode {
    PLAIN,
    TUNNELLED
}
