package unnamed;

/** A request to start or stop one run of work, by its WorkId. */
public final class WorkToken {
    public final WorkId id;

    public WorkToken(WorkId id) {
        this.id = id;
    }
}
