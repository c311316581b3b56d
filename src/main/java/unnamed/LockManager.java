package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.lock.CalculatorActivity;
import com.soltetix.messenger.lock.IntruderRecord;
import com.soltetix.messenger.lock.PasswordActivity;

import java.util.ArrayList;

/**
 * The app lock (App.getLock()): the lock code (a PIN, or the calculator's code when gamify is on),
 * its check, and the intruder records a wrong code leaves. The lock screens take
 * EXTRA_MODE: 0 sets a new code, 1 (the default) asks for the code.
 */
public final class LockManager {
    public static final String EXTRA_MODE = "com.soltetix.messenger.EXTRA_MODE";
    public final App app;
    /** The app came back with a lock code set and the code has not been given yet. */
    public boolean locked;

    public LockManager(App app) {
        this.app = app;
    }

    /** The app waits for the lock code (a reset may have taken the code away meanwhile). */
    public boolean isLocked() {
        return locked && app.getPrefs().getLockCode() != null;
    }

    /** The lock screen: the calculator when gamify is on, else the PIN pad. */
    public static Intent lockScreen(Context context, int mode) {
        return new Intent(context, AppHelpers.isGamifyEnabled() ? CalculatorActivity.class : PasswordActivity.class).putExtra(EXTRA_MODE, mode);
    }

    /** Asks for the lock code first; the callback gets true once it was given. */
    public void prompt(BaseActivity activity, Callback callback) {
        ActivityResultLauncher[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("lock" + System.nanoTime(), new ActivityResultContracts.StartActivityForResult(), result -> {
            launcher[0].unregister();
            if (result.getResultCode() == Activity.RESULT_OK) {
                callback.invoke(Boolean.TRUE);
            }
        });
        launcher[0].launch(lockScreen(activity, 1));
    }

    /** True for the lock code, and the app counts as unlocked; a wrong code leaves an intruder record. */
    public boolean check(String code) {
        if (code.equals(app.getPrefs().getLockCode())) {
            app.lastTimestamp = System.currentTimeMillis();
            locked = false;
            return true;
        }
        ArrayList<IntruderRecord> records = app.getPrefs().getIntruderRecords();
        Location place = lastPlace();
        records.add(new IntruderRecord(System.currentTimeMillis(), place != null ? place.getLatitude() : 0.0, place != null ? place.getLongitude() : 0.0));
        app.getPrefs().setIntruderRecords(records);
        AppHelpers.logEvent(app, App.AnalyticsEvent.LockIntruder);
        return false;
    }

    /** Where the device was last seen, null when unknown or not allowed. */
    public Location lastPlace() {
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        Location newest = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            // no location permission
        }
        return newest;
    }

    /** Sets a new lock code (null takes the lock off). */
    public void setCode(String code) {
        app.getPrefs().setLockCode(code);
        if (code != null) {
            app.getPrefs().sharedPreferences.edit().putBoolean("passwordUsed", true).apply();
        }
        AppHelpers.logEvent(app, code != null ? App.AnalyticsEvent.LockConfirmed : App.AnalyticsEvent.LockOff);
    }
}
