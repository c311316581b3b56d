package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden SQLiteDatabase methods the framework database reaches by reflection, looked up on first use. */
public abstract class SQLiteCompat {
    /** SQLiteDatabase.getThreadSession(), or null where it cannot be had. */
    public static final Lazy threadSessionMethod = LazyKt.lazy(new LazyValueSupplier(12));
}
