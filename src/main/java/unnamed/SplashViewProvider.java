package unnamed;

import android.app.Activity;

/** core-splashscreen's SplashScreenViewProvider: builds the splash view in its activity (ActionDispatcher kind 23). */
public final class SplashViewProvider {
    public final Activity activity;

    public SplashViewProvider(Activity activity) {
        this.activity = activity;
    }
}
