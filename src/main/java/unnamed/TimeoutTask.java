package unnamed;

/** A task with a timeout in milliseconds; ActionDispatcher kind 0 lifts it (timeout 0 = none). */
public final class TimeoutTask {
    public long timeout;

    public TimeoutTask(long timeout) {
        this.timeout = timeout;
    }
}
