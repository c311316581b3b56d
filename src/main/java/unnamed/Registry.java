/*
 * Keeps, for each target, a list of entries in arrival order; register is synchronized so
 * concurrent calls don't lose a list or an entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Entries registered per target, in the order they came. */
public final class Registry {
    /**
     * LinkedHashMap keeps targets in first-registration order.
     */
    public final LinkedHashMap<RegistrationTarget, List<Object>> entries = new LinkedHashMap<>();

    public synchronized void register(RegistrationTarget target, Object entry) {
        List<Object> list = entries.get(target);
        // The first entry for a target creates its list; later entries append to it.
        if (list == null) {
            list = new ArrayList<>();
            entries.put(target, list);
        }
        list.add(entry);
    }
}
