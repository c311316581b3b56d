/*
 * Resolves the main-thread task scheduler once, at class initialization. A null default makes
 * initialization fail with the propagated exception.
 */
package unnamed;

public abstract class SchedulerHolder {
    public static final TaskScheduler MAIN_THREAD;

    static {
        TaskScheduler scheduler;
        try {
            scheduler = MainSchedulerHolder.DEFAULT;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            throw ExceptionHelper.propagate(th);
        }
        MAIN_THREAD = scheduler;
    }
}
