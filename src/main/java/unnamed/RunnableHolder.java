package unnamed;

/** Work handed over to run later (DispatchRunnable kind 13 runs it). */
public interface RunnableHolder {
    void execute();
}
