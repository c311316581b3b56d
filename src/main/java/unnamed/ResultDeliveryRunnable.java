package unnamed;

/** Hands a backup progress value (kind 0) to the callback on the thread it is posted to. */
public final class ResultDeliveryRunnable implements Runnable {
    public final int progress;
    public final int kind;
    public final ResultHolder callback;

    public ResultDeliveryRunnable(int progress, int kind, ResultHolder callback) {
        this.progress = progress;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.invoke(progress, null);
    }
}
