/*
 * Bundles several unrelated callback interfaces into one class whose three untyped fields carry
 * each callback's arguments, and every method casts them to the types it needs. attachCompleter,
 * onSuccess and then switch on kind, while publishDownloadProgress, onPurchasesUpdated, execute
 * and onFailure ignore it. The creator must therefore choose a kind and field types that match the
 * method the instance will be invoked through; a mismatch shows up as a ClassCastException only
 * when the callback fires. Any kind a switch does not list falls into that method's default
 * branch.
 */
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

public final class TaskCallbackHandler implements Continuation, SynchronizationGuard.CriticalSection,
        CallbackToFutureAdapter.Resolver, OnSuccessListener, OnFailureListener {
    // Selects which of the shared callbacks this instance performs.
    public final int kind;
    /**
     * Receiver of the callback, such as a service, executor, context or scheduler, depending on
     * the method that is invoked.
     */
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Arguments arrive as target, kind, payload, extra; nothing is checked here, so wrong types
     * are found only on first use.
     */
    public TaskCallbackHandler(Object target, int kind, Object payload, Object extra) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    public void publishDownloadProgress(int done, int total) {
        ResourceDownloadService resourceDownloadService = (ResourceDownloadService) this.target;
        NotificationCompat.Builder notificationBuilder = (NotificationCompat.Builder) this.payload;
        String resourceName = (String) this.extra;
        ArrayList arrayList = ResourceDownloadService.downloads;
        // Integer percentage: 37 of 200 gives 3700 / 200 = 18. A total of 0 or less skips the
        // update entirely, which also avoids dividing by zero.
        if (total > 0) {
            int percent = (done * 100) / total;
            notificationBuilder.setProgress(100, percent, false);
            Notification notification = notificationBuilder.build();
            // Throws if build returned null, before the service is touched.
            notification.getClass();
            // startForeground is called on every update so the shown notification carries the new
            // progress; the last argument depends on whether the device runs API 34 or later.
            ServiceCompat.startForeground(resourceDownloadService, 3, notification, Build.VERSION.SDK_INT >= 34 ? 2048 : 0);
            // The resource name and percent are also broadcast locally, so in-app listeners see
            // the same value as the notification.
            LocalBroadcastManager.getInstance(resourceDownloadService).sendBroadcast(new Intent("com.soltetix.messenger.ResourceDownloadService.ACTION_DOWNLOAD_PROGRESS").putExtra("com.soltetix.messenger.EXTRA_RES", resourceName).putExtra("com.soltetix.messenger.EXTRA_PROGRESS", percent));
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int kind = this.kind;
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        Object extra = this.extra;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 4:
                CoroutineContext context = (CoroutineContext) target;
                CoroutineStart start = (CoroutineStart) payload;
                BiFunctionType biFunctionType = (BiFunctionType) extra;
                // get returns null when the context carries no Job.
                Job job = (Job) context.get(Job.Key);
                DispatchRunnable dispatchRunnable = new DispatchRunnable(job, 11);
                // With no future, no listener is attached and the work still starts.
                // The direct executor runs the listener on whichever thread cancels the
                // future.
                completer.addCancellationListener(dispatchRunnable, directExecutor);
                // The Job returned by launch is handed back to the adapter, which uses it to
                // describe the future.
                return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(context), EmptyCoroutineContext.INSTANCE, start, new ProducerCoroutine(biFunctionType, completer, null, 5));
            default:
                Executor executor = (Executor) target;
                String result = (String) payload;
                Action action = (Action) extra;
                // The same flag instance goes to both the cancellation listener and the task and
                // is the only state they share; the listener is registered before the task is
                // queued.
                AtomicBoolean cancelled = new AtomicBoolean(false);
                CancelListener cancelListener = new CancelListener(cancelled, 0);
                completer.addCancellationListener(cancelListener, directExecutor);
                executor.execute(new RunTask(cancelled, completer, action, 0));
                // The payload string is returned as the future's description.
                return result;
        }
    }

    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        Context context = (Context) this.target;
        AppPrefs appPrefs = (AppPrefs) this.payload;
        Function1 callback = (Function1) this.extra;
        billingResult.getClass();
        list.getClass();
        // Any response code other than 0 returns without running anything.
        if (billingResult.responseCode == 0) {
            EventDispatcher eventDispatcher = new EventDispatcher(25, appPrefs, callback);
            context.getClass();
            // The returned app is discarded.
            AppHelpers.getApp(context);
            App.runInBackground(new BackgroundTask(23, list, context), new CompletionListener(eventDispatcher, 1));
        }
    }

    @Override
    public Object execute() {
        // Runs inside the guard's critical section and returns the helper's value unchanged; kind
        // is not consulted.
        return DefaultScheduler.a((DefaultScheduler) this.target, (TransportContext) this.payload, (EventInternal) this.extra);
    }

    @Override
    public void onFailure(Exception exc) {
        FailureHandler failureHandler = (FailureHandler) this.target;
        ComponentActivity componentActivity = (ComponentActivity) this.payload;
        Function1 callback = (Function1) this.extra;
        // The exception is only null-checked and is not passed on; the follow-up runs on the
        // activity's UI thread.
        exc.getClass();
        componentActivity.runOnUiThread(new FailureRunnable(componentActivity, failureHandler, callback, 2));
    }

    @Override
    public void onSuccess(Object result) {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        Object target = this.target;
        // Kinds 6 and 7 need a String success value; any other kind needs a ConfigContainer.
        switch (kind) {
            case 6:
                MetricsLoggerClient.b((MetricsLoggerClient) target, (InAppMessage) payload, (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason) extra, (String) result);
                return;
            case 7:
                MetricsLoggerClient.a((MetricsLoggerClient) target, (InAppMessage) payload, (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) extra, (String) result);
                return;
            default:
                RolloutsStateSubscriptionsHandler.a((RolloutsStateSubscriptionsHandler) target, (Task) payload, (RolloutsStateSubscriber) extra, (ConfigContainer) result);
                return;
        }
    }

    @Override
    public Object then(Task task) {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        Object target = this.target;
        // Kinds 0 and 1 are the only listed cases, so any other kind, including the 4, 6 and 7
        // used elsewhere, takes the remote config branch.
        switch (kind) {
            case 0:
                return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) target, (Task) payload, (Task) extra, task);
            case 1:
                return CrashlyticsTasks.a((TaskCompletionSource) target, (AtomicBoolean) payload, (CancellationTokenSource) extra, task);
            default:
                return FirebaseRemoteConfig.i((FirebaseRemoteConfig) target, (Task) payload, (Task) extra, task);
        }
    }
}
