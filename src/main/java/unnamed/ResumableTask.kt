package unnamed

internal suspend fun runStep0(owner: Controller) {
    owner.update()
}

// Waits for startup to finish, then collects the source's changes.
internal suspend fun runStep1(owner: Controller) {
    (owner.startup.value as ReadySignal).await()
    val changes = asStream(owner.source().changes())

    changes.collect(StateCollector(owner, 2))
}

// A pending state is returned as is; a failure while preparing is reported with code -1.
internal suspend fun runStep2(owner: Controller): Any? {
    // Returning here skips prepare and load entirely while a pending state is current.
    if (owner.state.current() is Pending) {
        return owner.state.current()
    }
    try {
        // Catching Throwable turns errors as well as exceptions into a Failure instead of
        // propagating them.
        owner.prepare()
    } catch (e: Throwable) {
        return Failure(e, -1)
    }
    return owner.load(false)
}
