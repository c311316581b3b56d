package unnamed;

/** WifiDirectManager's discovery loop: each run restarts the service discovery and reschedules. */
public final class TaskRunnable implements Runnable {
    public final WifiDirectManager manager;
    public final int kind;

    public TaskRunnable(WifiDirectManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.restartDiscovery();
    }
}
