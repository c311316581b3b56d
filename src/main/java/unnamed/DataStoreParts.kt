package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.conflate

// The parts of a file-backed data store that its suspend bodies (ResumableTask.kt) work on.

/** A data store over one file: its cached state, its start-up and the source of change notices. */
interface Controller {
    /** Completes (a ReadySignal) once the first read has been done. */
    val startup: Lazy<Any>
    val state: StateHolder

    fun source(): ChangeSource

    suspend fun update()

    /** Reads the file for the first time, running the store's initialisers. */
    suspend fun prepare()

    /** Reads the file into the cache; requireLock: whether to take the file lock first. */
    suspend fun load(requireLock: Boolean): Any?
}

/** Awaits the end of something. */
interface ReadySignal {
    suspend fun await()
}

/** The cached state of the store. */
interface StateHolder {
    fun current(): Any?
}

/** Where the store learns that another process changed the file. */
interface ChangeSource {
    fun changes(): Flow<Any?>
}

/** The final state: the store was closed, its value stays as it is. */
class Pending

/** A read failed; version is the cached version it failed at (-1: none). */
class Failure(val error: Throwable, val version: Int)

/** The change notices, of which only the latest matters. */
fun asStream(changes: Flow<Any?>): Flow<Any?> = changes.conflate()

/** Reacts to change notices: kind 2 reads the file again into the cache. */
class StateCollector(val owner: Controller, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        owner.load(false)
    }
}
