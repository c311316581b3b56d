package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** The ads SDK is up: runs AdManager's init task (BackgroundTask 0), unless the timeout ran it. */
public final class InitializationListener implements OnInitializationCompleteListener {
    public final AdManager adManager;
    public final BackgroundTask onInitialized;

    public InitializationListener(AdManager adManager, BackgroundTask onInitialized) {
        this.adManager = adManager;
        this.onInitialized = onInitialized;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        onInitialized.invoke();
    }
}
