package unnamed;

/** The continuation of a suspending database call. */
public interface ContinuationRef extends kotlin.coroutines.Continuation {
}
