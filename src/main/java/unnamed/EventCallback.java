package unnamed;

/** A callback run at a point of a reactive stream's life. */
public interface EventCallback {
    void run();
}
