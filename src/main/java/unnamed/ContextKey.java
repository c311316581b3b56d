package unnamed;

/** The key of a coroutine context element; kind tells the elements apart. */
public final class ContextKey implements kotlin.coroutines.CoroutineContext.Key {
    public final int kind;

    public ContextKey(int kind) {
        this.kind = kind;
    }
}
