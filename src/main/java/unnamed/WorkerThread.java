package unnamed;

import android.os.Process;

/** A thread that runs its job at background priority, a step more favourable. */
public final class WorkerThread extends Thread {
    public WorkerThread(Runnable job) {
        super(job);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
        super.run();
    }
}
