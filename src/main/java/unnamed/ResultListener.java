package unnamed;

/** Listens for a PendingResult (SwitchRunnable kind 0). */
public interface ResultListener {
    void onResult(Object result);
}
