package unnamed;

/** A posted callback; SwitchRunnable2 kind 0 runs it. */
public interface PostedCallback {
    void run();
}
