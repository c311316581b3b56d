/*
 * Runs one suspending step, chosen by kind, on an untyped receiver cast to the type that kind
 * expects. Kinds 1, 2 and any value outside 0 to 4 return Unit; kinds 0, 3 and 4 return their
 * result.
 */
package unnamed

import androidx.work.impl.workers.ConstraintTrackingWorker

class WorkerContinuation(val kind: Int, val receiver: Any?) {
    suspend fun run(): Any? {
        return when (kind) {
            // get blocks the calling thread until startWork's future completes.
            0 -> (receiver as ConstraintTrackingWorker).startWork().get()
            1 -> {
                (receiver as ValueStream).collect(DiscardingCollector)
                Unit
            }
            2 -> {
                (receiver as SuspendTask).execute()
                Unit
            }
            3 -> (receiver as TaskHolder).task.run()
            4 -> (receiver as AsyncResult).await()
            else -> {
                (receiver as SuspendService).start()
                Unit
            }
        }
    }
}
