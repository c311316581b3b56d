package unnamed;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The AirMsg sessions that follow a WifiDirectManager: its state changes (SwitchRunnable 17), accepted
 * sockets (SwitchRunnable 18) and discovered users (TaskDispatcher 14) go to each of them.
 */
public final class ObserverSet extends CopyOnWriteArraySet<SessionObserver> {
    /** The thread the observers are told on. */
    public final Handler handler;

    public ObserverSet(Handler handler) {
        this.handler = handler;
    }
}
