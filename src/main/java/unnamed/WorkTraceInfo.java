package unnamed;

/** The work a trace section belongs to; its key (the work id) gives the section's cookie. */
public final class WorkTraceInfo {
    public final Object key;

    public WorkTraceInfo(Object key) {
        this.key = key;
    }
}
