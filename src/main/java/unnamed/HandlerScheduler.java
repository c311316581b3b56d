package unnamed;

import android.os.Handler;

/** kotlinx.coroutines' Android dispatcher: the handler its resumptions are posted to. */
public final class HandlerScheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }
}
