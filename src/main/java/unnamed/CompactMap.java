package unnamed;

import androidx.collection.SimpleArrayMap;

/** A small array-backed map (androidx SimpleArrayMap). */
public final class CompactMap extends SimpleArrayMap<Object, Object> {
}
