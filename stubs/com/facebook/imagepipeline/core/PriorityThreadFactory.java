// Stand-in for com.facebook.imagepipeline.core.PriorityThreadFactory: its threads run at the factory's priority.
package com.facebook.imagepipeline.core;

import android.os.Process;

public final class PriorityThreadFactory {
    public final int threadPriority;

    public PriorityThreadFactory(int threadPriority) {
        this.threadPriority = threadPriority;
    }

    /** A new thread's body: set the priority, then run. */
    public static void a(PriorityThreadFactory factory, Runnable runnable) {
        Process.setThreadPriority(factory.threadPriority);
        runnable.run();
    }
}
