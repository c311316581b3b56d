/*
 * Exposes a single static, untyped HashSet shared across the process.
 */
package unnamed;

import java.util.HashSet;

public final class ItemRegistry {

    public static final HashSet items = new HashSet<>();


}
