package unnamed;

/** The continuation a suspending step resumes. */
public interface SuspendHandle extends kotlin.coroutines.Continuation {
}
