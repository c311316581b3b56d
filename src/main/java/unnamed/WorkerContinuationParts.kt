package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// The receivers of the suspend bodies of WorkerContinuation.kt.

typealias ValueStream = Flow<Any?>

typealias AsyncResult = Deferred<Any?>

/** Collects a flow and drops its values. */
object DiscardingCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
    }
}

/** A task that suspends while it runs. */
interface SuspendTask {
    suspend fun execute()
}

/** Holds the task to run. */
class TaskHolder(val task: Runnable)

/** A service started by a suspending call. */
interface SuspendService {
    suspend fun start()
}
