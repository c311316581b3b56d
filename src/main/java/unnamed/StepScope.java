package unnamed;

/** The coroutine scope a step runs in. */
public interface StepScope extends kotlinx.coroutines.CoroutineScope {
}
