package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/** The coroutine dispatcher workers run on. */
public abstract class Dispatcher extends CoroutineDispatcher {
}
