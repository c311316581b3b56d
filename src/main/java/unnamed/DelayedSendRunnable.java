package unnamed;

import android.content.Context;

import com.soltetix.messenger.DelayedSendScheduler;

/** Arms the scheduled-send alarm from the background (DelayedSendScheduler with the queries). */
public final class DelayedSendRunnable implements Action {
    public final Context context;
    public final int kind;

    public DelayedSendRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        DelayedSendScheduler.updateDelayedSendAlarm(context, true);
        return UnitValue.INSTANCE;
    }
}
