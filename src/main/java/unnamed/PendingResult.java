package unnamed;

/** A result kept for listeners that ask for it later; SwitchRunnable kind 0 hands it to each ResultListener. */
public final class PendingResult {
    public final Object result;

    public PendingResult(Object result) {
        this.result = result;
    }
}
