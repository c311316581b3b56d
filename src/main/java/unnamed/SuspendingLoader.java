package unnamed;

/** Loads a value; suspends (returns COROUTINE_SUSPENDED) while it waits. */
public interface SuspendingLoader {
    Object load(Object key, kotlin.coroutines.Continuation continuation);
}
