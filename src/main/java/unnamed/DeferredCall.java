package unnamed;

/** A call put off until later; SwitchRunnable2 kind 21 makes it. */
public interface DeferredCall {
    void call();

    static void execute(DeferredCall deferred) {
        deferred.call();
    }
}
