package unnamed;

/** The value a ContextElement carries through a coroutine context. */
public interface ContextValue {
}
