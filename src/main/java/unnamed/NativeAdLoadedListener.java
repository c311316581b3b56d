/*
 * Handles a native ad that loaded for AdManager. It clears nativeLoading so another batch may
 * start, counts the load in adStats slot 3 (the index NativeAdListener reports failures under) and
 * logs it. The ad is then stored, and each listener that is still reachable is told.
 */
package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** A native ad came in: it joins the ready list (AdManager.pendingRequests) and listeners hear of it. */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdManager adManager;

    public NativeAdLoadedListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdManager manager = adManager;
        manager.nativeLoading = false;
        ++manager.adStats[3].loadedCount;
        AppHelpers.logEvent(manager.app, App.AnalyticsEvent.AdEvent, "type", "NativeLoaded");
        manager.pendingRequests.add(nativeAd);
        ArrayList listeners;
        // The weak references are copied under the lock and the listeners are called outside it,
        // so a listener may register or unregister while being called without changing the list
        // being walked.
        synchronized (manager.weakListeners) {
            listeners = new ArrayList(manager.weakListeners);
        }
        for (Object ref : listeners) {
            AdStateListener listener = (AdStateListener) ((WeakReference) ref).get();
            // A null referent means the listener has been garbage-collected; it is skipped here
            // but stays in weakListeners.
            if (listener != null) {
                listener.onNativeAdLoaded();
            }
        }
    }
}
