/*
 * A value key for one run of work: two ids are equal when both spec id and generation match, so a
 * new generation of the same spec is a distinct key.
 */
package unnamed;

/** Identifies one run of a work spec: its id and generation. */
public final class WorkId {
    public final String workSpecId;
    public final int generation;

    public WorkId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WorkId && ((WorkId) other).workSpecId.equals(workSpecId) && ((WorkId) other).generation == generation;
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares, so equal ids hash alike.
        return workSpecId.hashCode() * 31 + generation;
    }

    @Override
    public String toString() {
        return "WorkId(workSpecId=" + workSpecId + ", generation=" + generation + ")";
    }
}
