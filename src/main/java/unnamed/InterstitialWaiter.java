/*
 * Performs one polling step of the wait for a full-screen ad; the step is reposted to the main
 * looper every 200 ms through the runnable held in holder until it ends. The constructor used
 * picks the mode: a plain dialog means interstitial, and a DialogBuilder2 means rewarded. The
 * shared done flag ends the loop: dismiss sets it, and if anything else sets it, the next step
 * returns at once.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Ref;

/**
 * Polls while a full-screen ad loads behind a progress dialog: shows the ad once it is there, or
 * gives up when the load ends without one or takes too long (interstitial 5 s: onComplete runs
 * anyway; rewarded 15 s: no reward). Stops when the dialog is gone or a button gave up.
 */
public final class InterstitialWaiter implements Runnable {
    public final Ref.BooleanRef done;
    public final Action onComplete;
    public final long startTime;
    public final Dialog dialog;
    public final DialogBuilder2 rewardedDialog;
    public final AdManager adManager;
    public final Activity activity;
    public final Ref.ObjectRef holder;

    public InterstitialWaiter(Ref.BooleanRef done, Action onComplete, long startTime, Dialog dialog,
                              AdManager adManager, Activity activity, Ref.ObjectRef holder) {
        this.done = done;
        this.onComplete = onComplete;
        this.startTime = startTime;
        this.dialog = dialog;
        this.rewardedDialog = null;
        this.adManager = adManager;
        this.activity = activity;
        this.holder = holder;
    }

    public InterstitialWaiter(Ref.BooleanRef done, long startTime, DialogBuilder2 rewardedDialog,
                              AdManager adManager, Activity activity, Action onComplete, Ref.ObjectRef holder) {
        this.done = done;
        this.onComplete = onComplete;
        this.startTime = startTime;
        this.dialog = null;
        this.rewardedDialog = rewardedDialog;
        this.adManager = adManager;
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (done.element) {
            return;
        }
        // Time elapsed since the wait began. Polling every 200 ms, the interstitial limit of 5000
        // ms is reached around the 25th step.
        long waited = System.currentTimeMillis() - startTime;
        if (rewardedDialog == null) {
            if (adManager.interstitialAd != null) {
                dismiss();
                adManager.showInterstitialAd(activity, onComplete);
            } else if (!adManager.interstitialLoading || waited >= 5000L || activity.isFinishing()) {
                dismiss();
                onComplete.invoke();
            } else {
                next();
            }
            return;
        }
        if (adManager.rewardedAd != null) {
            dismiss();
            adManager.showRewardedAd(activity, onComplete);
        } else if (!adManager.rewardedLoading || waited >= 15000L || activity.isFinishing()) {
            dismiss();
        } else {
            // The rewarded dialog is shown only while its dialog does not exist yet, so an ad that
            // is already there at the first step never shows it.
            if (rewardedDialog.dialog == null) {
                rewardedDialog.show();
            }
            next();
        }
    }

    private void dismiss() {
        done.element = true;
        // The constructor sets only one of the two dialogs; the rewarded one may not have been
        // built yet, hence the null check.
        Dialog shown = dialog != null ? dialog : (Dialog) rewardedDialog.dialog;
        if (shown != null && shown.isShowing()) {
            shown.dismiss();
        }
    }

    private void next() {
        new Handler(Looper.getMainLooper()).postDelayed((Runnable) holder.element, 200L);
    }
}
