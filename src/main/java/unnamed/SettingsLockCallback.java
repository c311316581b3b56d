package unnamed;

import com.soltetix.messenger.lock.SettingsLockActivity;

/** After the lock code was given in the lock settings: kind 1 takes the lock off. */
public final class SettingsLockCallback implements Callback {
    public final SettingsLockActivity activity;
    public final int kind;

    public SettingsLockCallback(SettingsLockActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object unlocked) {
        if (kind == 1) {
            activity.getAppInstance().getLock().setCode(null);
            activity.update();
        }
        return UnitValue.INSTANCE;
    }
}
