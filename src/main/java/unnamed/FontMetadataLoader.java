package unnamed;

import java.util.concurrent.Executor;

/** Base of the emoji font loaders: the lock that guards a loader's state and the executor it loads on. */
public abstract class FontMetadataLoader {
    public final Object lock = new Object();
    public Executor executor;
}
