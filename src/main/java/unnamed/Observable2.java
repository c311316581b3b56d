package unnamed;

/** The Observable an Observable-to-Completable operator was built from. */
public interface Observable2 {
}
