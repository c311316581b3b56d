package unnamed;

import java.util.concurrent.Semaphore;

/** A counting semaphore whose permit TaskDispatcher2 kind 12 gives back once its command has run. */
public final class TaskSemaphore extends Semaphore {
    public TaskSemaphore(int permits) {
        super(permits);
    }
}
