/*
 * Runs doWork() with the current thread renamed to a formatted name, then restores the previous
 * name even if doWork throws. Formatting uses Locale.US.
 */
package unnamed;

import java.util.Locale;

public abstract class NamedRunnable implements Runnable {
    public final String threadName;

    public abstract void doWork();

    public NamedRunnable(String format, Object... args) {
        // The name is formatted once, when the object is constructed, and not on each run.
        this.threadName = String.format(Locale.US, format, args);
    }

    @Override
    public final void run() {
        String name = Thread.currentThread().getName();
        Thread.currentThread().setName(this.threadName);
        try {
            doWork();
        } finally {
            Thread.currentThread().setName(name);
        }
    }
}
