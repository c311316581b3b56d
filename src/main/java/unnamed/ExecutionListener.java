package unnamed;

/** Told when a run of work has finished, and whether it must be rescheduled. */
public interface ExecutionListener {
    void onExecuted(WorkId id, boolean needsReschedule);
}
