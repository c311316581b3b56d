package unnamed;

import android.os.StrictMode;

/** Runs a Glide job on its pool thread: bars network access when the pool asks, reports what the job throws. */
public final class GlideWorkerTask implements Runnable {
    public final NamedThreadFactory factory;
    public final Runnable job;

    public GlideWorkerTask(NamedThreadFactory factory, Runnable job) {
        this.factory = factory;
        this.job = job;
    }

    @Override
    public void run() {
        if (factory.daemon) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
        }
        try {
            job.run();
        } catch (Throwable t) {
            factory.strategy.handle(t);
        }
    }
}
