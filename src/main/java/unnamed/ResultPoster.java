package unnamed;

/**
 * Posted to the main thread when the last-backup lookup ends without a backup: reason 0 = none
 * was found, 1 = the lookup failed. Either way the callback gets no file and no date.
 */
public final class ResultPoster implements Runnable {
    public final ResultHolder callback;
    public final int reason;

    public ResultPoster(ResultHolder callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.invoke(null, null);
    }
}
