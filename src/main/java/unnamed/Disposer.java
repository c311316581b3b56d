package unnamed;

/** Told the handle of each subscription an observer gets. */
public interface Disposer {
    void accept(TaskHandle d);
}
