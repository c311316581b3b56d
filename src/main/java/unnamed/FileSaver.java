package unnamed;

/** Saves a value; suspends (returns COROUTINE_SUSPENDED) while the file is written. */
public interface FileSaver {
    Object save(Object value, kotlin.coroutines.Continuation continuation);
}
