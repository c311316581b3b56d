/*
 * Launch screen that decides where the app goes next. onCreate installs the system splash screen
 * and inflates the layout. It then either runs the ad-consent check with a SplashCallback or, for
 * ad-free users, goes straight to continueOnCreate. continueOnCreate is the single gate. It opens
 * a pending app-open ad once the ad manager is initialized, and waits while adShowing or
 * backgroundLoading is set. Otherwise it updates the launch counters, may start a message resync
 * and a background task, and then finishes, routing to a deep link or to MainActivity. The three
 * boolean fields are the state that showAppOpenAd and continueOnCreate share.
 */
package com.soltetix.messenger;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltetix.messenger.db.SyncService;
import com.soltetix.messenger.main.MainActivity;

import java.util.Date;

import messages.messenger.messages.R;

import com.soltetix.messenger.utils.ConversationContactCache;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.Logger2;
import unnamed.ReceiverCallback;
import unnamed.SplashAction;
import unnamed.SplashCallback;
import unnamed.DeepLinkRouter;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;

public final class SplashActivity extends BaseActivity {
    /**
     * Unregistered from the local broadcast manager in onDestroy.
     */
    public final ReceiverCallback syncReceiver = new ReceiverCallback(this, 14);
    /**
     * Set by showAppOpenAd. While true, continueOnCreate returns without finishing.
     */
    public boolean adShowing = false;
    /**
     * Set when an app-open ad is requested before the ad manager is initialized. continueOnCreate
     * shows the ad once initialization is done.
     */
    public boolean adPending = false;
    /**
     * While true, continueOnCreate returns early instead of leaving the splash.
     */
    public boolean backgroundLoading = false;

    @Override
    public final boolean isNotDefaultSmsActivity() {
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AppHelpers.logDebug("SplashActivity.onCreate", "Creating");
        // Skipped on API levels 31 and 32
        if (Build.VERSION.SDK_INT != 31 && Build.VERSION.SDK_INT != 32) {
            // The exit listener removes the splash view at once, with no exit animation.
            SplashScreen.installSplashScreen(this).setOnExitAnimationListener(SplashScreenViewProvider::remove);
        }
        // The androidx splash screen has to be installed before super.onCreate, which is why this
        // call comes after it.
        super.onCreate(bundle);
        View rootView = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        int missingId = R.id.progressBar;
        // If the progress bar is missing from the layout, nothing is shown and Logger2.fail is
        // called with the view's resource name.
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (progressBar != null) {
            ConstraintLayout root = (ConstraintLayout) rootView;
            setContentView(root);
            trackFirstOpen("Splash");
            getAppInstance().startupTimer.startStep("Splash create", false);
            // The start time is passed to the consent callback.
            final long started = System.currentTimeMillis();
            // Users who are not ad-free go through the consent check first. The others continue
            // immediately.
            if (!getAppInstance().getPrefs().isAdFree()) {
                AppHelpers.getApp(this).getAdManager().checkConsent(this, false, new SplashCallback(started, this));
            } else {
                continueOnCreate();
            }
            return;
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        Logger2.fail("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.syncReceiver);
    }

    public final void continueOnCreate() {
        if (this.adPending && getAppInstance().getAdManager().initialized) {
            AppHelpers.logDebug("SplashActivity.continueOnCreate", "Opening app-open ad");
            // adPending is cleared first so that a later call does not open the ad again.
            // showAppOpenAd sets adShowing, so later calls wait for the ad.
            this.adPending = false;
            showAppOpenAd();
            return;
        }
        // Returning here does nothing further until continueOnCreate is called again.
        if (isFinishing() || this.backgroundLoading || this.adShowing) {
            // When both flags are set, the message reads "Waiting to finish background loading
            // showing open ad".
            AppHelpers.logDebug("SplashActivity.continueOnCreate", isFinishing() ? "Activity is finishing(-ed)" : "Waiting to finish" + (this.backgroundLoading ? " background loading" : "") + (this.adShowing ? " showing open ad" : ""));
            return;
        }
        SharedPreferences sharedPreferences = getAppInstance().getPrefs().sharedPreferences;
        int startCount = sharedPreferences.getInt("appStartCount", 0);
        // The total launch count goes up each time execution gets past the early returns above.
        sharedPreferences.edit().putInt("appStartCount", startCount + 1).apply();
        String today = App.dateFormat.format(new Date());
        // If the stored day equals today, the daily count goes up, for example from 3 to 4. On a
        // new day, the day is replaced and the count restarts at 1.
        if (Intrinsics.areEqual(sharedPreferences.getString("appStartDailyDay", null), today)) {
            sharedPreferences.edit().putInt("appStartDailyCount", sharedPreferences.getInt("appStartDailyCount", 0) + 1).apply();
        } else {
            sharedPreferences.edit().putString("appStartDailyDay", today).putInt("appStartDailyCount", 1).apply();
        }
        if (getAppInstance().hasRequiredPermissions()) {
            ConversationContactCache contactCache = getAppInstance().getConversationContactCache();
            // Reload the cache when the last reload is more than an hour old
            if (System.currentTimeMillis() - contactCache.prefs.sharedPreferences.getLong("conversationContactCacheReloaded181031", 0L) > 3600000L) {
                getAppInstance().startupTimer.startStep("Splash reload cache", false);
                AppHelpers.logDebug("SplashActivity.reloadCache", "Re-syncing messages (since " + new Date(getAppInstance().getPrefs().sharedPreferences.getLong("conversationContactCacheReloaded181031", 0L)) + ")");
                try {
                    // Failures to start SyncService are swallowed so the splash still finishes.
                    startService(new Intent(this, SyncService.class));
                } catch (Exception unused) {
                }
                // SplashAction with code 0 runs in the background. No second callback is given.
                App.runInBackground(new SplashAction(this, 0), null);
            }
        }
        AppHelpers.logDebug("SplashActivity.continueOnCreate", "Finishing");
        // The splash finishes before the next activity starts. overridePendingTransition(0, 0)
        // turns off the transition animations.
        finish();
        overridePendingTransition(0, 0);
        // Deep-link routing is only tried when a pending link is stored. If handleDeepLink returns
        // false, the code falls through to MainActivity.
        if (getAppInstance().getPrefs().getPendingLink() != null) {
            Uri data = getIntent().getData();
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                // handleDeepLink always gets a non-null bundle, even when the launch intent had no
                // extras.
                extras = new Bundle();
            }
            if (DeepLinkRouter.handleDeepLink(this, data, extras)) {
                overridePendingTransition(0, 0);
                return;
            }
        }
        // The launch intent's data and extras are passed on to MainActivity.
        startActivity(new Intent(this, MainActivity.class).setData(getIntent().getData()).putExtras(getIntent()));
        overridePendingTransition(0, 0);
    }

    public final void showAppOpenAd() {
        if (!getAppInstance().getAdManager().initialized) {
            // The request is remembered here, and continueOnCreate opens the ad once the ad
            // manager is initialized.
            this.adPending = true;
            return;
        }
        this.adShowing = true;
        AppHelpers.logDebug("SplashActivity.showAppOpenAd", "Starting");
        getAppInstance().getAdManager().loadAppOpenAd(this, new SplashAction(this, 1));
    }
}
