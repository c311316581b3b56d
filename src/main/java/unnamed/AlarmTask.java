package unnamed;

import android.content.Context;

/** An alarm of the app in its context; TaskDispatcher kind 20 cancels it and sends its broadcast at once. */
public final class AlarmTask {
    public final Context context;

    public AlarmTask(Context context) {
        this.context = context;
    }
}
