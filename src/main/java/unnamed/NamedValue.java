/*
 * Contract for an item that exposes a name string and a value string.
 */
package unnamed;

public interface NamedValue {
    String getName();

    String getValue();
}
