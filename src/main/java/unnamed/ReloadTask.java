package unnamed;

/** Posted after a SIM picker change: the picker shows the stored choice again. */
public final class ReloadTask implements Runnable {
    public final SubscriptionCallback callback;
    public final int kind;

    public ReloadTask(SubscriptionCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.reload();
    }
}
