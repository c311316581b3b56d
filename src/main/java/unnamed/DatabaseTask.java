package unnamed;

import android.content.BroadcastReceiver;
import android.os.PowerManager;

import com.soltetix.messenger.WapDeliverReceiver;

/**
 * Ends the WAP push broadcast once its PDU is handled: the async broadcast finishes, and the wake
 * lock is let go unless a download was requested (its result receiver lets it go then).
 */
public final class DatabaseTask implements Callback {
    public final int kind;
    public final BroadcastReceiver.PendingResult pendingResult;
    public final WapDeliverReceiver receiver;

    public DatabaseTask(int kind, BroadcastReceiver.PendingResult pendingResult, WapDeliverReceiver receiver) {
        this.kind = kind;
        this.pendingResult = pendingResult;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object downloadRequested) {
        pendingResult.finish();
        PowerManager.WakeLock wakeLock = receiver.wakeLock;
        if (!Boolean.TRUE.equals(downloadRequested) && wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        return UnitValue.INSTANCE;
    }
}
