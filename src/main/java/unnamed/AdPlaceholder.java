/*
 * A final Placeholder subclass that adds no members of its own.
 */
package unnamed;

public final class AdPlaceholder extends Placeholder {

}
