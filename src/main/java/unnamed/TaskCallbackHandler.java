package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.work.DirectExecutor;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.ResourceDownloadService;
import com.soltetix.messenger.premium.PremiumActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * One handler class for several unrelated callbacks. The kind chosen at construction selects the
 * branch in the switch-based methods. target, payload and extra are cast to whatever types that
 * branch expects, so a mismatched kind fails with ClassCastException.
 */
public final class TaskCallbackHandler implements Continuation, SynchronizationGuard.CriticalSection,
        CallbackToFutureAdapter.Resolver, OnSuccessListener, OnFailureListener {
    // Selects which of the shared callbacks this instance performs.
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public TaskCallbackHandler(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    /**
     * Ignores kind and assumes a ResourceDownloadService, NotificationBuilder and String. A total
     * of zero or less posts nothing, which avoids dividing by zero. For example, 30 of 120 gives
     * 25.
     */
    public void publishDownloadProgress(int i, int i2) {
        ResourceDownloadService resourceDownloadService = (ResourceDownloadService) this.target;
        NotificationCompat.Builder notificationBuilder = (NotificationCompat.Builder) this.payload;
        String str = (String) this.extra;
        ArrayList arrayList = ResourceDownloadService.downloads;
        if (i2 > 0) {
            int i3 = (i * 100) / i2;
            notificationBuilder.setProgress(100, i3, false);
            Notification notification = notificationBuilder.build();
            // Throws NullPointerException here if build() returned null, before the service is
            // touched.
            notification.getClass();
            // A nonzero service type is passed only from API 34 on; older levels get 0.
            ServiceCompat.startForeground(resourceDownloadService, 3, notification, Build.VERSION.SDK_INT >= 34 ? 2048 : 0);
            // The broadcast repeats the same percentage shown in the notification, keyed by the
            // resource name.
            LocalBroadcastManager.getInstance(resourceDownloadService).sendBroadcast(new Intent("com.soltetix.messenger.ResourceDownloadService.ACTION_DOWNLOAD_PROGRESS").putExtra("com.soltetix.messenger.EXTRA_RES", str).putExtra("com.soltetix.messenger.EXTRA_PROGRESS", i3));
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer coroutineContinuation) {
        int i = this.kind;
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        Object target = this.extra;
        Object obj = this.payload;
        Object obj2 = this.target;
        switch (i) {
            case 4:
                CoroutineContext coroutineScope = (CoroutineContext) obj2;
                CoroutineStart coroutineFunction = (CoroutineStart) obj;
                BiFunctionType biFunctionType = (BiFunctionType) target;
                Job listenerHolder = (Job) coroutineScope.get(Job.Key);
                DispatchRunnable dispatchRunnable = new DispatchRunnable(listenerHolder, 11);
                // With no future, no listener is attached and the work still starts.
                // The direct executor runs the listener on whichever thread cancels the
                // future.
                coroutineContinuation.addCancellationListener(dispatchRunnable, directExecutor);
                return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(coroutineScope), EmptyCoroutineContext.INSTANCE, coroutineFunction, new ProducerCoroutine(biFunctionType, coroutineContinuation, null, 5));
            default:
                Executor executor = (Executor) obj2;
                String str = (String) obj;
                Action action = (Action) target;
                // A single flag is shared by the cancel listener and the task, so both see the
                // same state.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                CancelListener cancelListener = new CancelListener(atomicBoolean, 0);
                coroutineContinuation.addCancellationListener(cancelListener, directExecutor);
                executor.execute(new RunTask(atomicBoolean, coroutineContinuation, action, 0));
                return str;
        }
    }

    /**
     * Ignores kind. Only response code 0 starts processing; every other code is dropped silently.
     */
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        Context context = (Context) this.target;
        AppPrefs appPrefs = (AppPrefs) this.payload;
        Function1 function1 = (Function1) this.extra;
        billingResult.getClass();
        // Throws if the purchase list is null, even when the response code is not 0.
        list.getClass();
        if (billingResult.responseCode == 0) {
            int i = PremiumActivity.defaultResultCode;
            EventDispatcher eventDispatcher = new EventDispatcher(25, appPrefs, function1);
            context.getClass();
            int i2 = App.pendingIntentFlags;
            AppHelpers.getApp(context);
            App.runInBackground(new BackgroundTask(23, list, context), new CompletionListener(eventDispatcher, 1));
        }
    }

    @Override
    public Object execute() {
        // Ignores kind and always delegates to the scheduler with the stored context and event.
        return DefaultScheduler.a((DefaultScheduler) this.target, (TransportContext) this.payload, (EventInternal) this.extra);
    }

    @Override
    public void onFailure(Exception exc) {
        FailureHandler failureHandler = (FailureHandler) this.target;
        ComponentActivity componentActivity = (ComponentActivity) this.payload;
        Function1 function1 = (Function1) this.extra;
        // The exception is only null-checked; the handling itself is posted to the activity.
        exc.getClass();
        componentActivity.runOnUiThread(new FailureRunnable(componentActivity, failureHandler, function1, 2));
    }

    @Override
    public void onSuccess(Object obj) {
        int i = this.kind;
        Object obj2 = this.extra;
        Object obj3 = this.payload;
        Object obj4 = this.target;
        switch (i) {
            case 6:
                MetricsLoggerClient.b((MetricsLoggerClient) obj4, (InAppMessage) obj3, (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason) obj2, (String) obj);
                return;
            case 7:
                MetricsLoggerClient.a((MetricsLoggerClient) obj4, (InAppMessage) obj3, (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) obj2, (String) obj);
                return;
            default:
                RolloutsStateSubscriptionsHandler.a((RolloutsStateSubscriptionsHandler) obj4, (Task) obj3, (RolloutsStateSubscriber) obj2, (ConfigContainer) obj);
                return;
        }
    }

    @Override
    public Object then(Task task) {
        int i = this.kind;
        Object obj = this.extra;
        Object target = this.payload;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) obj2, (Task) target, (Task) obj, task);
            case 1:
                return CrashlyticsTasks.a((TaskCompletionSource) obj2, (AtomicBoolean) target, (CancellationTokenSource) obj, task);
            default:
                return FirebaseRemoteConfig.i((FirebaseRemoteConfig) obj2, (Task) target, (Task) obj, task);
        }
    }
}
