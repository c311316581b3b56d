/*
 * A single shared set that keeps insertion order, created once when the class loads.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class ObservedSet
{
    public static final LinkedHashSet entries;

    static {
        entries = new LinkedHashSet<>();
    }
}
