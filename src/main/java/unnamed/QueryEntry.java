package unnamed;

/** A query waiting to be registered once its target is known (EventDispatcher 23). */
public interface QueryEntry {
}
