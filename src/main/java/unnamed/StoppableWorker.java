package unnamed;

/** A worker that can be told to stop, with the reason. */
public interface StoppableWorker {
    void stop(int reason);
}
