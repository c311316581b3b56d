/*
 * Coordinates the app's Google Mobile Ads usage: it gathers UMP consent, initializes the SDK, and
 * loads and shows interstitial, rewarded, native, app-open and banner ads. checkConsent handles
 * consent, and initialize proceeds only once consent allows ad requests. The rewarded,
 * interstitial and app-open loaders skip requesting until the initialized flag is true. Each
 * full-screen show method either displays a held ad or starts a load and runs a waiter behind a
 * progress dialog. Per-format counters in adStats and a bounded errorLog record loads, shows and
 * failures, and several paths check the ad-free preference before doing anything.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.main.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.MatchResult;

import messages.messenger.messages.R;

public final class AdManager {
    public final App app;
    public final ConsentInformation consentInformation;

    /**
     * Six counters indexed by ad format. In this class index 1 is interstitial, 2 rewarded, 3
     * native and 4 app-open. onAdLoadFailed takes the index from its caller.
     */
    public final AdStat[] adStats;

    public boolean initialized;
    public long lastRequestTime;

    public Map adConfig;

    /**
     * Holds at most the ten most recent failure strings of the form "type: error", trimmed in
     * onAdLoadFailed.
     */
    public final ArrayList errorLog;

    public boolean rewardedLoading;
    public boolean rewardedPending;

    public RewardedAd rewardedAd;

    public long interstitialLoadedTime;
    public boolean interstitialLoading;

    public InterstitialAd interstitialAd;

    public boolean nativeLoading;

    /**
     * One AdSlot per banner type, built in the constructor, so showBannerAd's lookup of
     * BannerType.Normal finds a slot.
     */
    public final Map bannerConfigs;

    public final ArrayList pendingRequests;

    /**
     * WeakReferences to AdStateListener objects. removeListener synchronizes on this list itself
     * while editing it.
     */
    public final ArrayList weakListeners;

    public AdManager(App app) {
        this.app = app;
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(app);
        this.consentInformation = consentInformation;
        this.adStats = new AdStat[]{new AdStat(), new AdStat(), new AdStat(), new AdStat(), new AdStat(), new AdStat()};
        this.errorLog = new ArrayList();
        Pair[] pairs = new Pair[4];
        BannerType type = BannerType.Normal;
        pairs[0] = new Pair(type, new AdSlot(type));
        type = BannerType.CollapsibleBottom;
        pairs[1] = new Pair(type, new AdSlot(type));
        type = BannerType.CollapsibleTop;
        pairs[2] = new Pair(type, new AdSlot(type));
        type = BannerType.AdaptiveInline;
        pairs[3] = new Pair(type, new AdSlot(type));
        this.bannerConfigs = MapsKt.toMap(pairs);
        this.pendingRequests = new ArrayList();
        this.weakListeners = new ArrayList();
    }

    /**
     * Copies every entry of the map into a Bundle as string extras and attaches it for the AdMob
     * adapter. Keys and values must be Strings or the casts throw ClassCastException, and an empty
     * map still attaches an empty bundle. The builder is returned unbuilt so callers can call
     * build().
     */
    public static AdRequest.Builder createAdRequest(Map map) {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        Bundle extras = new Bundle();
        for (Object value : map.entrySet()) {
            Map.Entry entry = (Map.Entry) value;
            extras.putString((String) entry.getKey(), (String) entry.getValue());
        }
        requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        return requestBuilder;
    }

    public final void checkConsent(Activity activity, boolean buttonVisible, Callback onDone) {
        // Once the SDK is initialized, onDone gets null right away and no new consent request is
        // made.
        if (initialized) {
            if (onDone != null) {
                onDone.invoke(null);
            }
            return;
        }
        ConsentRequestParameters requestParameters = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).setConsentDebugSettings(null).build();
        AppHelpers.logDebug("AdManager.checkConsent", "Requesting consent info update");
        // The request is asynchronous and onDone is handed to both listeners, so the result
        // reaches the caller through one of them rather than from this method.
        consentInformation.requestConsentInfoUpdate(activity, requestParameters, new ConsentSuccessListener(this, activity, buttonVisible, onDone), new ConsentFailureListener(onDone));
    }

    public final Intent createOpenIntent(String type) {
        Intent intent = new Intent(app, MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already running in the task, the activities above it
        // are closed and that instance receives the "open" extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("open", type);
        return intent;
    }

    // Returns -1 when no native ad should be placed
    public final int calculateNativeAdPosition(int index, String type, boolean isInside) {
        if (!AppHelpers.getApp(app).getPrefs().isAdFree()) {
            // The config string is looked up by "nativeAdsPositions" plus type and must match the
            // whole regex, or no position is produced.
            String positions = AppContextHolder.getString("nativeAdsPositions".concat(type));
            MatchResult match = RegexConstants.positionsRegex.matchEntire(positions);
            if (match != null) {
                int startPos = Integer.parseInt(match.getGroupValues().get(1));
                int endPos = Integer.parseInt(match.getGroupValues().get(2));
                // For inside placement the two numbers must differ, and equal values yield -1.
                if (startPos != endPos || !isInside) {
                    int step;
                    if (isInside) {
                        step = endPos;
                    } else {
                        step = startPos;
                    }
                    if (!isInside) {
                        startPos = endPos;
                    }
                    // Inside uses endPos as the step and subtracts index - 1 when startPos is
                    // below it. Outside uses startPos as the step and compares endPos instead.
                    // Example with startPos 3 and endPos 5: inside with index 2 gives 2*5 - 1 = 9,
                    // and outside with index 2 gives 2*3 = 6 because 5 is not below 3.
                    return index * step - (startPos != -1 && startPos < step ? index - 1 : 0);
                }
            }
        }
        return -1;
    }

    public final void initialize(String caller, Action callback) {
        // Nothing is set up when already initialized, when the user is ad-free, or while UMP
        // consent does not allow ad requests, so consent has to be gathered first.
        if (initialized || AppHelpers.getApp(app).getPrefs().isAdFree() || !consentInformation.canRequestAds()) {
            return;
        }
        AppHelpers.logDebug("AdManager.initialize", "Initializing from ".concat(caller));
        // The same BackgroundTask wrapping the callback goes to the SDK's initialization listener
        // and to a fallback posted 3 seconds later on the main thread, so both paths share one
        // task object.
        BackgroundTask aTask = new BackgroundTask(0, this, callback);
        MobileAds.initialize(app, new InitializationListener(this, aTask));
        new Handler(Looper.getMainLooper()).postDelayed(new TaskDispatcher2(3, this, aTask), 3000L);
        // Receivers for the app's foreground and background broadcasts are registered through
        // LocalBroadcastManager on each call that passes the checks above.
        LocalBroadcastManager.getInstance(app).registerReceiver(new AppStateReceiver(this, 0), new IntentFilter("com.soltetix.messenger.ACTION_APP_FOREGROUNDED"));
        LocalBroadcastManager.getInstance(app).registerReceiver(new AppStateReceiver(this, 1), new IntentFilter("com.soltetix.messenger.ACTION_APP_BACKGROUNDED"));
    }

    public final void loadNativeAds() {
        // nativeLoading stays true until something else clears it, and until then every call
        // returns here without requesting.
        if (nativeLoading)
            return;
        nativeLoading = true;
        AppHelpers.logDebug("AdManager.loadNativeAds", "Loading next native ad batch");
        AppHelpers.logEvent(app, App.AnalyticsEvent.AdEvent, "type", "NativeLoading");
        ++adStats[3].loads;
        AdLoader.Builder build = new AdLoader.Builder(app, AppContextHolder.getString("adsUnitIdNative")).forNativeAd(new NativeAdLoadedListener(this)).withAdListener(new NativeAdListener(this));
        NativeAdOptions options = new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().build()).build();
        AdRequest adRequest = createAdRequest(Collections.emptyMap()).build();
        // Requests a single native ad with default video options.
        build.withNativeAdOptions(options).build().loadAds(adRequest, 1);
    }

    public final void loadRewardedAd() {
        if (!initialized || AppContextHolder.getString("adsUnitIdRewarded").length() == 0)
            return;
        // At most one rewarded ad is loaded or held at a time. Calls during a load, or while an ad
        // is held, do nothing.
        if (rewardedLoading || rewardedAd != null) return;
        rewardedLoading = true;
        rewardedPending = false;
        AppHelpers.logEvent(app, App.AnalyticsEvent.AdEvent, "type", "RewardedLoading");
        ++adStats[2].loads;
        RewardedAd.load(app, AppContextHolder.getString("adsUnitIdRewarded"), createAdRequest(Collections.emptyMap()).build(), new RewardedAdCallback(this));
    }

    public final void onAdLoadFailed(int index, String adType, String error) {
        AppHelpers.logDebug("AdManager", adType + " ad failed to load: " + error);
        AppHelpers.logEvent(app, App.AnalyticsEvent.AdEvent, "type", adType + "Failed");
        // index selects the AdStat counter, so it must be 0 to 5 or the array access throws.
        ++adStats[index].failures;
        errorLog.add(adType + ": " + error);

        // Drops the oldest entries first, so adding an eleventh entry removes the first one and
        // the last ten remain.
        while (errorLog.size() > 10) {
            errorLog.remove(0);
        }

    }

    public final void removeListener(AdStateListener listener) {
        // Entries whose referent was collected are pruned along with the given listener. i
        // advances only when nothing is removed, so the element shifted into slot i is still
        // checked, and size shrinks to match.
        synchronized (weakListeners) {
            int i = 0;
            int size = weakListeners.size();

            while (i < size) {
                WeakReference ref = (WeakReference) weakListeners.get(i);
                if (ref.get() == null || Intrinsics.areEqual(ref.get(), listener)) {
                    weakListeners.remove(i);
                    --size;
                } else {
                    ++i;
                }
            }

        }
    }

    public final void loadAppOpenAd(BaseActivity activity, Action action) {
        // guard starts true and is shared by the load callback and the 5-second timeout task, so
        // both see the same flag.
        Ref.BooleanRef guard = new Ref.BooleanRef();
        guard.element = true;
        AppOpenCallback appOpenCallback = new AppOpenCallback(guard, activity, action, this, 0);

        // Without initialization or an app-open unit id, the callback is invoked at once with null
        // instead of loading.
        if (!initialized || AppContextHolder.getString("adsUnitIdOpenApp").length() == 0) {
            appOpenCallback.invoke(null);
        } else {
            AppHelpers.logDebug("AdManager.loadAppOpenAd", "Loading app-open ad");
            AppHelpers.logEvent(app, App.AnalyticsEvent.AdEvent, "type", "AppOpenLoading");
            ++adStats[4].loads;
            AppOpenAd.load(app, AppContextHolder.getString("adsUnitIdOpenApp"), createAdRequest(Collections.emptyMap()).build(), new AppOpenLoadCallback(this, appOpenCallback));
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Posted in both branches, so the 5-second timeout runs even when the callback was invoked
        // directly.
        mainHandler.postDelayed(new TaskDispatcher(guard, 0, activity, action), 5000L);
    }

    public final void showInterstitialAd(Activity activity, Action onComplete) {
        if (AppHelpers.getApp(app).getPrefs().isAdFree()) {
            onComplete.invoke();
            return;
        }

        // A held interstitial counts as usable for 3,600,000 ms (one hour) after
        // interstitialLoadedTime. One loaded 59 minutes ago is shown, while one loaded 61 minutes
        // ago falls through to the load-and-wait path.
        boolean hasCachedAd = interstitialAd != null && System.currentTimeMillis() - interstitialLoadedTime < 3600000L;
        if (hasCachedAd) {
            AppHelpers.logDebug("AdManager.showInterstitialAd", "Showing interstitial ad");
            if (interstitialAd != null) {
                // Attached before show so the ad's full-screen events reach FullScreenCallback
                // together with onComplete.
                interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this, onComplete, 0));
            }
            AppHelpers.logEvent(app, App.AnalyticsEvent.AdEvent, "type", "InterstitialShown");
            ++adStats[1].shows;
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            }
        } else {
            boolean shouldLoad = !interstitialLoading && (interstitialAd == null || System.currentTimeMillis() - interstitialLoadedTime >= 3600000L);
            // A new load starts only when none is running, the SDK is initialized, and there is no
            // ad or the held one is older than an hour. Otherwise the waiter below waits on
            // whatever load is already in progress.
            if (!interstitialLoading && initialized && shouldLoad) {
                interstitialLoading = true;
                AppHelpers.logEvent(app, App.AnalyticsEvent.AdEvent, "type", "InterstitialLoading");
                ++adStats[1].loads;
                InterstitialAd.load(app, AppContextHolder.getString("adsUnitIdInterstitial"), createAdRequest(Collections.emptyMap()).build(), new InterstitialAdCallback(this));
            }
            // Show a progress dialog while waiting for the interstitial to load
            Ref.BooleanRef callback = new Ref.BooleanRef();
            long startTime = System.currentTimeMillis();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            // Non-cancelable, so back or an outside tap cannot close the wait. The DismissListener
            // shares the callback flag with the waiter.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setView(R.layout.dialog_progress);
            dialogBuilder.setOnDismissListener(new DismissListener(callback, 1));
            AlertDialog dialog = dialogBuilder.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            TextView view = (TextView) dialog.findViewById(R.id.textView);
            if (view != null) {
                view.setText(activity.getString(R.string.app_loadingAd));
            }

            Ref.ObjectRef holder = new Ref.ObjectRef();
            InterstitialWaiter runnable = new InterstitialWaiter(
                    callback,
                    onComplete,
                    startTime,
                    dialog,
                    this,
                    activity,
                    holder);
            // The holder gets a reference to the waiter before its first run, so the waiter can
            // reach itself through it. run() is called directly, so the first check happens
            // synchronously on the calling thread.
            holder.element = runnable;
            runnable.run();
        }
    }

    // Puts the banner into a screen's ad container (BaseActivity.containerView); none when ad-free.
    public final void showBannerAd(ViewGroup container) {
        if (AppHelpers.getApp(app).getPrefs().isAdFree()) {
            // Clearing the container also removes any banner attached earlier.
            container.removeAllViews();
            return;
        }
        AdSlot slot = (AdSlot) bannerConfigs.get(BannerType.Normal);
        // Only the Normal slot is used here, and the EventDispatcher receives both the container
        // and that slot.
        slot.attach(container, new EventDispatcher(3, container, slot));
    }

    public final void showRewardedAd(Activity activity, Action onComplete) {
        RewardedAd currentRewardedAd = rewardedAd;
        // A loaded rewarded ad is shown at once, with FullScreenCallback carrying onComplete and
        // RewardListener handling the reward, and no dialog is shown.
        if (currentRewardedAd != null) {
            AppHelpers.logDebug("AdManager.showRewardedAd", "Showing rewarded ad");
            if (rewardedAd != null) {
                rewardedAd.setFullScreenContentCallback(new FullScreenCallback(this, onComplete, 1));
            }
            if (rewardedAd != null) {
                rewardedAd.show(activity, new RewardListener(this, 1));
            }
            AppHelpers.logEvent(app, App.AnalyticsEvent.AdEvent, "type", "RewardedShown");
            ++adStats[2].shows;
            return;
        }
        // Offline with no ad held: only a BaseActivity shows the no-internet dialog, and
        // onComplete is not called in either case.
        if (!AppHelpers.getApp(app).isNetworkConnected()) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showNoInternetDialog();
            }
            return;
        }
        // loadRewardedAd does its own checks, so without initialization or a unit id no load
        // starts and the dialog below waits anyway.
        if (!rewardedLoading) {
            loadRewardedAd();
        }

        // Show a progress dialog while waiting for the rewarded ad to load
        Ref.BooleanRef callback = new Ref.BooleanRef();
        long startTime = System.currentTimeMillis();
        DialogBuilder2 dialogBuilder = new DialogBuilder2(activity, 0,
                activity.getString(R.string.app_videoAd_loading_title),
                activity.getString(R.string.app_videoAd_loading_text));
        View progressBar = ((View) dialogBuilder.contentView).findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        dialogBuilder.setListeners(new ButtonAction(callback, 0), new ButtonAction(callback, 1));
        // The cancel view is hidden, and both button actions share the callback flag with the
        // waiter.
        dialogBuilder.getCancelView().setVisibility(View.GONE);

        Ref.ObjectRef holder = new Ref.ObjectRef();
        // The same InterstitialWaiter type as the interstitial path, built with a different
        // argument order and this dialog. As there, it is stored in holder before its first direct
        // run.
        InterstitialWaiter runnable = new InterstitialWaiter(
                callback,
                startTime,
                dialogBuilder,
                this,
                activity,
                onComplete,
                holder);
        holder.element = runnable;
        runnable.run();
    }
}
