package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soltetix.messenger.App;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.SplashActivity;
import com.soltetix.messenger.lock.CalculatorActivity;
import com.soltetix.messenger.lock.PasswordActivity;
import com.soltetix.messenger.lock.PasswordResetActivity;

import java.lang.ref.WeakReference;

/**
 * Follows the app's activities: the live ones (App.activityRefs) and the resumed screen
 * (App.baseActivity); ACTION_APP_FOREGROUNDED when the first one starts and, a second after the
 * last one stopped, ACTION_APP_BACKGROUNDED (SwitchRunnable2 4); the consent check on resume
 * (TaskDispatcher2 11); and the lock screen when the app comes back with a lock code set, unless
 * App.lastTimestamp (the last unlock, or a leave for another app) is still ahead. Until the code is
 * given (LockManager.locked), every screen that comes up gets the lock screen over it.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final App app;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ActivityTracker(App app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (app.activityRefs) {
            app.activityRefs.add(new WeakReference<>(activity));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (app.unusedCounter++ == 0) {
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.soltetix.messenger.ACTION_APP_FOREGROUNDED"));
            app.getLock().locked = app.getPrefs().getLockCode() != null && System.currentTimeMillis() > app.lastTimestamp;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof BaseActivity) {
            app.baseActivity = (BaseActivity) activity;
        }
        handler.post(new TaskDispatcher2(11, app, activity));
        if (app.getLock().isLocked() && activity instanceof BaseActivity && !(activity instanceof SplashActivity)
                && !(activity instanceof PasswordActivity) && !(activity instanceof CalculatorActivity) && !(activity instanceof PasswordResetActivity)) {
            activity.startActivity(LockManager.lockScreen(activity, 1));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        handler.postDelayed(new SwitchRunnable2(app, 4), 1000L);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (app.baseActivity == activity) {
            app.baseActivity = null;
        }
        synchronized (app.activityRefs) {
            for (int i = app.activityRefs.size() - 1; i >= 0; i--) {
                Object ref = ((WeakReference) app.activityRefs.get(i)).get();
                if (ref == null || ref == activity) {
                    app.activityRefs.remove(i);
                }
            }
        }
    }
}
