package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.TimeUnit;

/** The scheduler that runs its tasks on the main thread, through a Handler of the main looper. */
public abstract class MainSchedulerHolder {
    public static final TaskScheduler DEFAULT = new TaskScheduler() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public SchedulerWorker createWorker() {
            return new SchedulerWorker() {
                @Override
                public TaskHandle schedule(Runnable run, TimeUnit unit) {
                    Runnable task = run;
                    boolean[] disposed = new boolean[1];
                    handler.post(() -> {
                        if (!disposed[0]) {
                            task.run();
                        }
                    });
                    return new TaskHandle() {
                        @Override
                        public void dispose() {
                            disposed[0] = true;
                        }

                        @Override
                        public boolean isDisposed() {
                            return disposed[0];
                        }
                    };
                }
            };
        }
    };
}
