package unnamed;

/** The scheduler argument of a Flowable-to-Completable operator. */
public interface Scheduler2 {
}
