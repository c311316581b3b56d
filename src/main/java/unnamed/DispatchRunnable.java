/*
 * Bundles many unrelated deferred tasks into one Runnable. The action code chosen at construction
 * picks the task, and target holds the object it works on, cast to whatever type that branch
 * expects. Most branches forward to one method of the target. A few carry real logic: loading
 * emoji font metadata, measuring keyboard height, driving a lifecycle from resume and start
 * counters, and evicting idle pooled connections. The pairing of code and target type is the
 * contract, since a mismatch throws ClassCastException only when the task runs.
 */
package unnamed;

import com.squareup.okhttp.internal.Util;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher$fetchWithRequest$1;
import com.facebook.internal.FileLruCache;
import com.giphy.sdk.ui.utils.GPHAbstractVideoPlayer;
import com.giphy.sdk.ui.utils.GPHAbstractVideoPlayer$startProgressTimer$1;
import com.giphy.sdk.ui.views.GPHVideoPlayerView;
import com.giphy.sdk.ui.views.GiphySearchBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.common.collect.Streams;
import com.google.common.util.concurrent.Futures;
import com.google.firebase.inappmessaging.internal.ForegroundNotifier;
import com.google.firebase.installations.FirebaseInstallations;
import com.soltetix.messenger.NotificationService;
import com.soltetix.messenger.SplashActivity;
import com.soltetix.messenger.chat.RecipientInputActivity;
import com.soltetix.messenger.lock.PasswordResetActivity;
import com.soltetix.messenger.sticker.StickerSetActivity;
import com.soltetix.messenger.telegram.PhoneInputActivity;
import com.soltetix.messenger.utils.InfoBanner;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.concurrent.Future;
import java.util.stream.IntStream;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

import messages.messenger.messages.R;

public final class DispatchRunnable implements Runnable {

    /**
     * Codes 0 to 28 are named; any other value runs the default branch, whose target must then be
     * an IntStream.
     */
    public final int action;
    /**
     * Its runtime type must match the branch chosen by action. Case 11 is the only branch that
     * checks it for null.
     */
    public final Object target;

    public DispatchRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    // Evicts idle connections over the keep-alive or idle limits, waiting between passes
    // until the pool has nothing left to track.
    private final void cleanupConnections() {
        IdleConnectionPool pool = (IdleConnectionPool) target;
        // Each pass does one of four things. It evicts one connection and rescans at once, sleeps
        // until the longest-idle connection would expire, sleeps a full keep-alive when only busy
        // connections remain, or stops when nothing is tracked.
        while (true) {
            long nanoTime = System.nanoTime();
            long waitNanos;
            computeWait: {
                PooledConnection longestIdleConnection;
                // Scanning and removal happen under one lock on the pool, so the connection chosen
                // is the one removed from the same state.
                synchronized (pool) {
                    longestIdleConnection = null;
                    long longestIdleDuration = Long.MIN_VALUE;
                    int idleCount = 0;
                    int inUseCount = 0;
                    for (PooledConnection connection : (ArrayDeque<PooledConnection>) pool.connections) {
                        // A connection with a positive allocation count is busy and is not
                        // evicted. Only idle connections compete for the longest idle time.
                        if (pool.allocationCount(connection, nanoTime) > 0) {
                            inUseCount++;
                            continue;
                        }
                        idleCount++;
                        long idleDuration = nanoTime - connection.idleAtNanos;
                        if (idleDuration > longestIdleDuration) {
                            longestIdleConnection = connection;
                            longestIdleDuration = idleDuration;
                        }
                    }
                    // The default wait is the whole keep-alive. It is shortened below when idle
                    // connections exist.
                    waitNanos = pool.keepAliveDurationNs;
                    // Eviction happens when the longest idle time reaches the keep-alive, or when
                    // there are more idle connections than allowed. Example: with a keep-alive of
                    // 300 s, a longest idle time of 120 s and 2 idle connections against a maximum
                    // of 5, the loop waits 180 s.
                    if (longestIdleDuration < waitNanos && idleCount <= pool.maxIdleConnections) {
                        if (idleCount > 0) {
                            waitNanos -= longestIdleDuration;
                            break computeWait;
                        }
                        if (inUseCount > 0) {
                            break computeWait;
                        }
                        // Nothing is tracked, so cleanupRunning is cleared while still under the
                        // lock, and -1 ends the loop.
                        pool.cleanupRunning = false;
                        waitNanos = -1L;
                        break computeWait;
                    }
                    pool.connections.remove(longestIdleConnection);
                }
                // The socket is closed outside the lock, so closing it does not hold the pool. A
                // wait of 0 then makes the loop rescan at once.
                Util.closeQuietly(longestIdleConnection.socket);
                waitNanos = 0L;
            }
            if (waitNanos == -1L) {
                return;
            }
            if (waitNanos > 0L) {
                // Object.wait takes milliseconds plus a nanosecond remainder; for example,
                // 1,500,000 ns becomes 1 ms and 500,000 ns.
                long millis = waitNanos / 1000000L;
                long nanos = waitNanos - 1000000L * millis;
                synchronized (pool) {
                    int nanosPart = (int) nanos;
                    try {
                        // Waiting releases the pool's lock. An interrupt is swallowed and the loop
                        // rescans.
                        pool.wait(millis, nanosPart);
                    } catch (InterruptedException e) {}
                }
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                FileLruCache.b((FileLruCache) target);
                return;
            case 1:
                FirebaseInstallations.d((FirebaseInstallations) target);
                return;
            case 2: {
                EmojiLoadTask emojiLoadTask = (EmojiLoadTask) target;
                // If the callback is already cleared, the font is never fetched.
                synchronized (emojiLoadTask.lock) {
                    if (emojiLoadTask.callback == null) {
                        return;
                    }
                }
                try {
                    FontsContractCompat.FontInfo fontInfo = emojiLoadTask.fetchFonts();
                    int resultCode = fontInfo.getResultCode();
                    if (resultCode == 2) {
                        synchronized (emojiLoadTask.lock) {
                        }
                    }
                    // Any result code other than 0 turns into an exception that the catch below
                    // reports through onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fontInfo result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        // The finally blocks close the nested trace sections in reverse order,
                        // even when building the typeface or repository throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = emojiLoadTask.context;
                        FontsContractCompat.FontInfo[] fonts = new FontsContractCompat.FontInfo[]{fontInfo};
                        Trace.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = FontsContractCompat.buildTypeface(context, null, fonts);
                        } finally {
                            Trace.endSection();
                        }
                        // The font file is memory-mapped from the result's URI. A null buffer or
                        // typeface fails with "Unable to open file.".
                        ByteBuffer buffer = TypefaceCompatUtil.mmap(emojiLoadTask.context, null, fontInfo.getUri());
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = MetadataRepo.create(typeface, buffer);
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock, so one cleared during the fetch
                    // is not called. onLoaded runs while the lock is held.
                    synchronized (emojiLoadTask.lock) {
                        EmojiCompat.MetadataRepoLoaderCallback callback = emojiLoadTask.callback;
                        if (callback != null) {
                            callback.onLoaded(metadataRepo);
                        }
                    }
                    emojiLoadTask.finish();
                } catch (Throwable th) {
                    synchronized (emojiLoadTask.lock) {
                        EmojiCompat.MetadataRepoLoaderCallback callback2 = emojiLoadTask.callback;
                        if (callback2 != null) {
                            callback2.onFailed(th);
                        }
                    }
                    emojiLoadTask.finish();
                }
                return;
            }
            case 3:
                ForegroundNotifier.a((ForegroundNotifier) target);
                return;
            case 4:
                ((Future) target).cancel(false);
                return;
            case 5:
                GPHAbstractVideoPlayer$startProgressTimer$1.a((GPHAbstractVideoPlayer) target);
                return;
            case 6:
                GPHVideoPlayerView.b((GPHVideoPlayerView) target);
                return;
            case 7:
                ((GamesFragment) target).refresh();
                return;
            case 8:
                GiphySearchBar.d((GiphySearchBar) target);
                return;
            case 9: {
                InfoBanner infoBanner = (InfoBanner) target;
                // The pending hide callback is removed first, so it does not run after the banner
                // is already gone.
                infoBanner.removeCallbacks(infoBanner.hideRunnable);
                infoBanner.setVisibility(View.GONE);
                return;
            }
            case 10: {
                ChatActivityRef composerHost = (ChatActivityRef) target;
                EditText inputView = composerHost.getInputView();
                WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(inputView);
                int imeBottom;
                Insets imeInsets;
                // Type mask 8 is the IME inset. When there are no insets, the keyboard counts as
                // 0.
                if (insets != null && (imeInsets = insets.getInsets(8)) != null) {
                    imeBottom = imeInsets.bottom;
                } else {
                    imeBottom = 0;
                }
                int barsBottom = 0;
                if (insets != null) {
                    Insets barInsets = insets.getInsets(519);
                    if (barInsets != null) {
                        barsBottom = barInsets.bottom;
                    }
                }
                // The height is the IME bottom inset minus the bottom inset of mask 519. For
                // example, 900 − 120 stores 780. A result of 0 or less leaves the stored
                // keyboardHeight unchanged.
                int keyboardHeight = imeBottom - barsBottom;
                if (keyboardHeight > 0) {
                    composerHost.getAppInstance().getPrefs().sharedPreferences.edit().putInt("keyboardHeight", keyboardHeight).apply();
                    return;
                }
                return;
            }
            case 11: {
                Job job = (Job) target;
                if (job != null) {
                    job.cancel(null);
                    return;
                }
                return;
            }
            case 12:
                Util.closeQuietly((ByteArrayInputStream) target);
                return;
            case 13:
                ((RunnableHolder) target).execute();
                return;
            case 14:
                MaterialButton button = (MaterialButton) target;
                // Switching the optical centre off and on again posts its recomputation.
                button.setOpticalCenterEnabled(!button.isOpticalCenterEnabled());
                button.setOpticalCenterEnabled(!button.isOpticalCenterEnabled());
                return;
            case 15:
                MaterialTimePicker picker = (MaterialTimePicker) target;
                // Setting the hour again makes the active presenter resync its checked state.
                picker.setHour(picker.getHour());
                return;
            case 16:
                ((MaterialBackOrchestrator) target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 17:
                Toast.makeText((NotificationService) target, R.string.otp_copied, Toast.LENGTH_SHORT).show();
                return;
            case 18:
                OkHttpNetworkFetcher$fetchWithRequest$1.a((FetchRequest) target);
                return;
            case 19:
                ((PasswordResetActivity) target).resetPassword();
                return;
            case 20: {
                PhoneInputBinding binding = ((PhoneInputActivity) target).binding;
                if (binding == null) {
                    // A missing binding throws before focus is requested.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((EditText) binding.editPhone).requestFocus();
                return;
            }
            case 21: {
                LifecycleCounter lifecycleCounter = (LifecycleCounter) target;
                LifecycleRegistry registry = lifecycleCounter.registry;
                // ON_PAUSE is dispatched only when no resume is outstanding. ON_STOP needs in
                // addition that no start is outstanding and that paused is set. Example:
                // resumeCount 0 and startCount 1 dispatches ON_PAUSE but not ON_STOP.
                if (lifecycleCounter.resumeCount == 0) {
                    lifecycleCounter.paused = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (lifecycleCounter.startCount == 0 && lifecycleCounter.paused) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    // stopped is set only after ON_STOP has been dispatched.
                    lifecycleCounter.stopped = true;
                    return;
                }
                return;
            }
            case 22:
                // Occupies the running thread, including its waits, until cleanupConnections
                // returns.
                cleanupConnections();
                return;
            case 23: {
                RecipientInputBinding binding = ((RecipientInputActivity) target).binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((EditText) binding.recipientInput).requestFocus();
                return;
            }
            case 24:
                ((SearchBar) target).startOnLoadAnimation();
                return;
            case 25:
                ((EditText) target).requestFocus();
                return;
            case 26: {
                SplashActivity splashActivity = (SplashActivity) target;
                // The app's initialized flag is copied into backgroundLoading. When it is true,
                // the splash waits for the broadcast; otherwise it continues straight away.
                boolean loading = splashActivity.getAppInstance().initialized;
                splashActivity.backgroundLoading = loading;
                if (loading) {
                    com.soltetix.messenger.AppHelpers.logDebug("SplashActivity.onCreate", "Waiting for background loading finished broadcast");
                    // The receiver is registered with the local broadcast manager, so only
                    // in-process broadcasts of that action reach syncReceiver.
                    LocalBroadcastManager.getInstance(splashActivity).registerReceiver(splashActivity.syncReceiver, new IntentFilter("com.soltetix.messenger.ACTION_BACKGROUND_LOADING_FINISHED"));
                    return;
                }
                splashActivity.continueOnCreate();
                return;
            }
            case 27: {
                View pulseView = ((StickerSetActivity) target).pulseView;
                if (pulseView != null) {
                    // Resetting the scale first makes 1.0 the start value, since each holder gives
                    // only the end value of 1.2.
                    pulseView.setScaleX(1.0F);
                    pulseView.setScaleY(1.0F);
                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(pulseView,
                            PropertyValuesHolder.ofFloat("scaleX", 1.2F),
                            PropertyValuesHolder.ofFloat("scaleY", 1.2F));
                    animator.setDuration(300L);
                    animator.setRepeatMode(2);
                    // REVERSE mode (2) with 5 repeats gives six 300 ms legs, 1.8 s in all. The
                    // view grows and shrinks three times and ends at 1.0.
                    animator.setRepeatCount(5);
                    animator.start();
                }
                return;
            }
            case 28:
                // Closes every stream in the array, in order.
                for (IntStream stream : (IntStream[]) target) stream.close();
                return;
            default:
                ((IntStream) target).close();
                return;
        }
    }
}
