/*
 * Carries a kind code and up to three objects, and in run() casts them back to perform one of 24
 * deferred actions. These include an app-open-ad timeout fallback, file callbacks with progress,
 * sending recorded bytes to a chat, wiring the chat input, session updates, and forwards to static
 * library methods. Because run() casts without checks, the creator must pass the types each kind
 * expects. The default kind starts a worker and registers a kind-19 TaskDispatcher as its
 * completion listener. The two cases share processor.lock, runningWorkers and workTokens. Any
 * throwable leaves run() unchanged.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

import com.android.billingclient.api.ProductDetails;

import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.iap.InAppPurchaseUtils;
import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Task;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.DelayProducer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.api.services.drive.model.File;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.ChatInputFragment;
import com.soltetix.messenger.chat.LocationActivity;
import com.soltetix.messenger.premium.PremiumActivity;

import java.io.ByteArrayOutputStream;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.drinkless.tdlib.TdApi;

public final class TaskDispatcher implements Runnable {
    /**
     * The meaning of first, second and third depends on kind; each case in run() shows their
     * types.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskDispatcher(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0: {
                    Ref.BooleanRef state = (Ref.BooleanRef) this.first;
                    Activity activity = (BaseActivity) this.second;
                    Action action = (Action) this.third;
                    // The fallback action runs only while the guard (state.element) is still set and the
                    // activity is not finishing.
                    if (state.element && !activity.isFinishing()) {
                        AppHelpers.logDebug("AdManager.showAppOpenAd", "Giving up waiting for app-open ad");
                        action.invoke();
                    }
                    return;
                }
                case 1: {
                    ResultHolder callback = (ResultHolder) this.first;
                    File file = (File) this.second;
                    String modified = (String) this.third;
                    // The third object is a timestamp string parsed with App.dateTimeFormat. A
                    // parse failure throws ParseException, which run() rethrows unchanged.
                    callback.invoke(file, App.dateTimeFormat.parse(modified));
                    return;
                }
                case 2: {
                    ResultHolder callback = (ResultHolder) this.first;
                    Ref.LongRef progress = (Ref.LongRef) this.second;
                    File file = (File) this.third;
                    // Maps bytes done onto the first 25 percent of progress. For example, 400 of
                    // 1600 bytes gives 400*25/1600 = 6. Integer division rounds down, and a file
                    // size of 0 throws ArithmeticException.
                    long scaled = progress.element * 25;
                    callback.invoke((int) (scaled / file.getSize().longValue()), null);
                    return;
                }
                case 3: {
                    ResultHolder callback = (ResultHolder) this.first;
                    Ref.IntRef done = (Ref.IntRef) this.second;
                    Ref.IntRef total = (Ref.IntRef) this.third;
                    // Maps items done onto the remaining 75 percent. For example, 3 of 4 gives
                    // 3*75/4 + 25 = 56 + 25 = 81, and 4 of 4 gives 100. A total of 0 throws
                    // ArithmeticException.
                    callback.invoke(done.element * 75 / total.element + 25, null);
                    return;
                }
                case 4: {
                    ChatActivityRef chatActivityRef = (ChatActivityRef) this.first;
                    String name = (String) this.second;
                    // The stream's bytes are copied when this runs, so anything written to it
                    // before then is sent.
                    byte[] bytes = ((ByteArrayOutputStream) this.third).toByteArray();
                    chatActivityRef.sendMessage(null, name, bytes);
                    return;
                }
                case 5: {
                    ChatInputFragment chatInputFragment = (ChatInputFragment) this.first;
                    View view = (View) this.second;
                    ChatInputBinding binding = (ChatInputBinding) this.third;
                    FragmentActivity activity = chatInputFragment.getActivity();
                    // Works only when the hosting activity is a ChatActivityRef. Otherwise,
                    // including a detached fragment whose getActivity() is null, nothing happens.
                    ChatActivityRef chatActivityRef = activity instanceof ChatActivityRef ? (ChatActivityRef) activity : null;
                    if (chatActivityRef != null) {
                        // With no draft text, loader 1 is started for this chat's address.
                        // initLoader reuses an existing loader with that id rather than restarting
                        // it.
                        if (chatInputFragment.getInputText().length() == 0) {
                            LoaderManager loaders = LoaderManager.getInstance(chatInputFragment);
                            Bundle bundle = new Bundle();
                            bundle.putString("number", chatActivityRef.address);
                            loaders.initLoader(1, bundle, chatInputFragment);
                        }
                        // Per-chat settings and the action-button listener (kind 2, holding prefs,
                        // activity and fragment) apply only to ChatActivity, not to other
                        // ChatActivityRef types.
                        if (chatActivityRef instanceof ChatActivity) {
                            Context context = view.getContext();
                            context.getClass();
                            AppPrefs prefs = AppHelpers.getApp(context).getPrefs();
                            chatInputFragment.applyChatSetting(prefs.getChatSettings(chatActivityRef.address));
                            binding.actionButton.setOnClickListener(new ActionClickListener(prefs, 2, chatActivityRef, chatInputFragment));
                        }
                    }
                    return;
                }
                case 6:
                    // Kinds 6, 7, 8, 10, 12, 13, 17 and 21 only cast their three objects and
                    // forward them to a static library method.
                    ConfigGetParameterHandler.a((BiConsumer) this.first, (String) this.second, (ConfigContainer) this.third);
                    return;
                case 7:
                    CrashlyticsCore.i((CrashlyticsCore) this.first, (Throwable) this.second, (Map) this.third);
                    return;
                case 8:
                    CustomTabLoginMethodHandler.a((CustomTabLoginMethodHandler) this.first, (LoginClient.Request) this.second, (Bundle) this.third);
                    return;
                case 9: {
                    androidx.fragment.app.SpecialEffectsController controller = (androidx.fragment.app.SpecialEffectsController) this.first;
                    View view = (View) this.second;
                    androidx.fragment.app.e operation = (androidx.fragment.app.d) this.third;
                    // endViewTransition lets the container release the view it kept during a
                    // transition; only after that is the operation called.
                    controller.getContainer().endViewTransition(view);
                    operation.a();
                    return;
                }
                case 10:
                    DelayProducer.a((DelayProducer) this.first, (Consumer) this.second, (ProducerContext) this.third);
                    return;
                case 11: {
                    EmojiLoaderTask task = (EmojiLoaderTask) this.first;
                    EmojiCompat.MetadataRepoLoaderCallback emojiLoadCallback = (EmojiCompat.MetadataRepoLoaderCallback) this.second;
                    ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                    try {
                        // Any failure, including a missing font provider, is sent to onFailed and
                        // shuts the executor down. On success the loader is given the executor
                        // under its lock, and the load reports back through an
                        // ExecutorLoadCallback on that executor.
                        EmojiConfig config = EmojiConfigFactory.create(task.context);
                        if (config == null) {
                            throw new RuntimeException("EmojiCompat font provider not available on this device.");
                        }
                        FontMetadataLoader loader = (FontMetadataLoader) config.loader;
                        synchronized (loader.lock) {
                            loader.executor = threadPoolExecutor;
                        }
                        ((MetadataLoader) config.loader).load(new ExecutorLoadCallback(emojiLoadCallback, threadPoolExecutor));
                    } catch (Throwable th) {
                        emojiLoadCallback.onFailed(th);
                        threadPoolExecutor.shutdown();
                    }
                    return;
                }
                case 12:
                    EnhancedIntentService.a((EnhancedIntentService) this.first, (Intent) this.second, (TaskCompletionSource) this.third);
                    return;
                case 13:
                    InAppPurchaseAutoLogger.a(this.first, (InAppPurchaseUtils.BillingClientVersion) this.second, (Context) this.third);
                    return;
                case 14: {
                    AbstractCollection observers = (ObserverSet) this.first;
                    String key = (String) this.second;
                    String value = (String) this.third;
                    // For each session in status 1, adds the (key, value) pair unless an entry
                    // with that userId exists, then broadcasts the session's status. Sessions in
                    // other states and duplicates get no broadcast.
                    Iterator iterator = observers.iterator();
                    clients:
                    while (iterator.hasNext()) {
                        AirMsgManager client = ((SessionObserver) iterator.next()).session;
                        int status = client.status;
                        ArrayList entries = client.items;
                        if (status == 1) {
                            if (!entries.isEmpty()) {
                                for (HandshakeResult entry : (ArrayList<HandshakeResult>) entries) {
                                    // already known to this client
                                    if (Intrinsics.areEqual(entry.userId, key)) {
                                        continue clients;
                                    }
                                }
                            }
                            entries.add(new HandshakeResult(key, value));
                            LocalBroadcastManager.getInstance(client.context).sendBroadcast(new Intent("com.soltetix.messenger.airmsg.ACTION_STATUS_CHANGED").putExtra("com.soltetix.messenger.airmsg.EXTRA_STATUS", client.status));
                        }
                    }
                    return;
                }
                case 15: {
                    LocationActivity locationActivity = (LocationActivity) this.first;
                    LatLng latLng = (LatLng) this.second;
                    List list = (List) this.third;
                    locationActivity.showNearbyPlaces(latLng, list);
                    return;
                }
                case 16: {
                    MessageViewHolder messageViewHolder = (MessageViewHolder) this.first;
                    ConversationHolder conversationHolder = (ConversationHolder) this.second;
                    MessageRecord messageRecord = (MessageRecord) this.third;
                    messageViewHolder.updateVoiceProgress(messageRecord, conversationHolder);
                    return;
                }
                case 17:
                    NativeAppLoginMethodHandler.a((NativeAppLoginMethodHandler) this.first, (LoginClient.Request) this.second, (Bundle) this.third);
                    return;
                case 18: {
                    ((PremiumActivity) this.first).showProductPrice((ProductDetails) this.second, (String) this.third);
                    return;
                }
                case 19: {
                    WorkProcessor processor = (WorkProcessor) this.first;
                    JobFuture jobFuture = (JobFuture) this.second;
                    WorkerRunner runner = (WorkerRunner) this.third;
                    processor.getClass();
                    // reschedule starts as true, so a failed or interrupted wait reports the work
                    // as needing a reschedule.
                    boolean reschedule = true;
                    try {
                        reschedule = (Boolean) jobFuture.future.get();
                    } catch (InterruptedException | ExecutionException ignored) {
                    }
                    synchronized (processor.lock) {
                        // The runner is removed only if it is still the one registered for this
                        // spec id, so a newer runner already registered for the same spec stays in
                        // place.
                        WorkId workId = new WorkId(runner.spec.id, runner.spec.getGeneration());
                        String workSpecId = workId.workSpecId;
                        if (processor.getRunner(workSpecId) == runner) {
                            processor.removeRunner(workSpecId);
                        }
                        Logger.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                        // Listeners are notified while processor.lock is held.
                        for (ExecutionListener listener : processor.listeners) {
                            listener.onExecuted(workId, reschedule);
                        }
                    }
                    return;
                }
                case 20: {
                    AlarmTask alarmTask = (AlarmTask) this.first;
                    PendingIntent pendingIntent = (PendingIntent) this.second;
                    Intent intent = (Intent) this.third;
                    Context context = alarmTask.context;
                    // Cancels the alarm registered with pendingIntent and delivers intent at once
                    // instead.
                    Object systemService = context.getSystemService(Context.ALARM_SERVICE);
                    ((AlarmManager) systemService).cancel(pendingIntent);
                    context.sendBroadcast(intent);
                    return;
                }
                case 21:
                    Task.Companion.a((CancellationToken) this.first, (com.facebook.bolts.TaskCompletionSource) this.second, (Callable) this.third);
                    return;
                case 22:
                    ((BiFunctionType) this.first).invoke((TdApi.Object) this.second, (Uri) this.third);
                    return;
                default: {
                    ProcessorStarter starter = (ProcessorStarter) this.first;
                    WorkToken workToken = (WorkToken) this.second;
                    WorkExtras extras = (WorkExtras) this.third;
                    WorkProcessor processor = starter.processor;
                    processor.getClass();
                    WorkId workId = workToken.id;
                    String workSpecId = workId.workSpecId;
                    ArrayList tags = new ArrayList();
                    // SpecLookup runs inside a database transaction and is given the empty tags
                    // list, which is then passed on to WorkerBuilder.
                    WorkSpec spec = (WorkSpec) processor.database.runInTransaction(new SpecLookup(processor, tags, workSpecId, 0));
                    // An id with no stored spec is logged and skipped.
                    if (spec == null) {
                        Logger.get().warning(WorkProcessor.TAG, "Didn't find WorkSpec for id " + workId);
                        processor.onWorkSkipped(workId);
                        return;
                    }
                    synchronized (processor.lock) {
                        boolean alreadyRunning;
                        synchronized (processor.lock) {
                            alreadyRunning = processor.getRunner(workSpecId) != null;
                        }
                        // When a runner already exists, the first token in its set stands for the
                        // running generation. A token of the same generation joins the set; any
                        // other generation is skipped.
                        if (alreadyRunning) {
                            Set tokens = processor.workTokens.get(workSpecId);
                            if (((WorkToken) tokens.iterator().next()).id.generation == workId.generation) {
                                tokens.add(workToken);
                                Logger.get().debug(WorkProcessor.TAG, "Work " + workId + " is already enqueued for processing");
                            } else {
                                processor.onWorkSkipped(workId);
                            }
                            return;
                        }
                        // A request whose generation differs from the stored spec's generation is
                        // skipped.
                        if (spec.getGeneration() != workId.generation) {
                            processor.onWorkSkipped(workId);
                            return;
                        }
                        WorkerBuilder builder = new WorkerBuilder(processor.appContext, processor.configuration, processor.taskExecutor, processor, processor.database, spec, tags);
                        // Extras are applied only when given; null keeps the builder's default.
                        if (extras != null) {
                            builder.extras = extras;
                        }
                        WorkerRunner runner = new WorkerRunner(builder);
                        Dispatcher dispatcher = (Dispatcher) runner.taskExecutor.dispatcher;
                        Job job = JobKt.Job(null);
                        // The worker block runs on the task executor's dispatcher under a new Job.
                        // When its future completes, a kind-19 TaskDispatcher on the main executor
                        // unregisters the runner and informs listeners.
                        JobFuture future = FutureBuilders.launch(dispatcher.plus(job), new WorkerBlock(runner, null, 1));
                        future.addListener(new TaskDispatcher(processor, 19, future, runner), (MainThreadExecutor) processor.taskExecutor.mainExecutor);
                        // Registering the runner and a fresh token set under the lock is what lets
                        // later starts detect this work through getRunner and workTokens.
                        processor.runningWorkers.put(workSpecId, runner);
                        HashSet tokens = new HashSet();
                        tokens.add(workToken);
                        processor.workTokens.put(workSpecId, tokens);
                    }
                    Logger.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + ": processing " + workId);
                    return;
                }
            }
        } catch (Throwable error) {
            // Checked exceptions such as ParseException leave run() as they are, without wrapping,
            // by way of sneakyThrow.
            throw sneakyThrow(error);
        }
    }

    /**
     * The cast to T is erased, so the original throwable is rethrown without a throws clause. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
