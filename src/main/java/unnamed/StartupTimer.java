package unnamed;

import com.soltetix.messenger.AppHelpers;

/**
 * Times the steps of the start-up: each step runs until the next one starts or it is finished,
 * and its duration is logged.
 */
public final class StartupTimer {
    public final long started = System.currentTimeMillis();
    public String step;
    public long stepStarted;

    /** The argument is the time offset in ms the timer starts from. */
    public StartupTimer(int offset) {
        this.stepStarted = started - offset;
    }

    /** Starts a step; with finishPrevious the step before it is finished and logged first. */
    public synchronized void startStep(String name, boolean finishPrevious) {
        if (finishPrevious && step != null) {
            finishStep(step);
        }
        step = name;
        stepStarted = System.currentTimeMillis();
    }

    public synchronized void finishStep(String name) {
        long now = System.currentTimeMillis();
        AppHelpers.logDebug("StartupTimer", name + ": " + (now - stepStarted) + " ms (" + (now - started) + " ms since start)");
        if (name.equals(step)) {
            step = null;
        }
    }
}
