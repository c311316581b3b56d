/*
 * Keeps at most one loaded banner AdView per placement. attach records the container weakly along
 * with its callback. It then posts the loaded banner, waits on a load that is already running, or
 * starts a new one. The ad listener clears loading, counts into AdManager.adStats[0] and posts its
 * follow-up work to the main-thread handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.soltetix.messenger.AppHelpers;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;

/**
 * One banner placement: its loaded banner, the container it was last asked for and the callback
 * that shows a banner there (EventDispatcher 3: the ad, or the app's own banner for null).
 */
public final class AdSlot {
    /**
     * Static, so every slot posts its listener follow-ups to the main looper.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public final BannerType placement;
    public final BannerReloadTask reloadTask;
    /**
     * Weak, so a slot does not keep a container's view tree alive.
     */
    public Reference containerRef;
    public Callback callback;
    /**
     * Set when a load starts or while one runs; a later attach replaces it.
     */
    public Callback onAdLoaded;
    public AdView adView;
    public AdView bannerView;
    public long lastLoadTime;
    /**
     * True from the start of a load until the listener reports success or failure.
     */
    public boolean loading;

    public AdSlot(BannerType placement) {
        this.placement = placement;
        this.reloadTask = new BannerReloadTask(this);
    }

    /** Shows this slot's banner in container through callback; before the SDK is up it only remembers them. */
    public final void attach(ViewGroup container, Callback callback) {
        containerRef = new WeakReference<>(container);
        this.callback = callback;
        Context context = container.getContext();
        AdManager adManager = AppHelpers.getApp(context).getAdManager();
        if (!adManager.initialized) {
            return;
        }
        if (adView != null) {
            handler.post(new TaskDispatcher2(18, callback, this));
            return;
        }
        onAdLoaded = callback;
        // Only one AdView load runs per slot at a time; a second attach only replaces the
        // callbacks.
        if (loading) {
            return;
        }
        loading = true;
        lastLoadTime = System.currentTimeMillis();
        ++adManager.adStats[0].loads;
        AdView view = new AdView(context.getApplicationContext());
        view.setAdUnitId(AppContextHolder.getString("adsUnitIdBanner"));
        view.setAdSize(AdSize.BANNER);
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loading = false;
                // adView is set only on success, so later attach calls take the reuse branch
                // instead of loading again.
                adView = view;
                ++adManager.adStats[0].loadedCount;
                handler.post(new TaskDispatcher2(19, AdSlot.this, view));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
                adManager.onAdLoadFailed(0, "Banner", error.getMessage());
                // Reads AdSlot.this.callback when the failure arrives, so the latest attach's
                // callback is the one posted.
                handler.post(new TaskDispatcher2(18, AdSlot.this.callback, AdSlot.this));
            }
        });
        // CollapsibleBottom gives the extras {collapsible=bottom} and CollapsibleTop gives
        // {collapsible=top}; any other placement sends an empty map.
        String collapsible = placement == BannerType.CollapsibleBottom ? "bottom" : placement == BannerType.CollapsibleTop ? "top" : null;
        view.loadAd(AdManager.createAdRequest(collapsible == null ? Collections.emptyMap()
                : Collections.singletonMap("collapsible", collapsible)).build());
    }
}
