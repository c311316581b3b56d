/*
 * Handles the full-screen events of an app-open ad for an AdManager. A dismissal and a failure to
 * show both run the same onClosed action, so the caller moves on in either case. A successful show
 * logs an ad analytics event through the owner's app and adds one to the show count in slot 4 of
 * the owner's adStats.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;

public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final Action onClosed;
    public final AdManager owner;

    public AppOpenAdCallback(AdManager owner, Action onClosed) {
        super();
        this.owner = owner;
        this.onClosed = onClosed;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.onClosed.invoke();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // getClass() works as a null check here: a null error throws before onClosed runs.
        adError.getClass();
        this.onClosed.invoke();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdManager adManager = this.owner;
        App.AnalyticsEvent event = App.AnalyticsEvent.AdEvent;
        String key = "type";
        AppHelpers.logEvent(adManager.app, event, key, "AppOpenShown");
        adManager.adStats[4].shows += 1;
    }
}
