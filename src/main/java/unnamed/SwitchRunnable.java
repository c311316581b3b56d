/*
 * Packs many small deferred actions into one Runnable type. taskId picks a branch of run(), and
 * receiver and argument are that branch's two operands, cast to the types it expects. A mismatch
 * between the id and the operand types shows up only when run() executes, as a ClassCastException.
 * Every id other than 0 to 28 goes to the default branch, which focuses an EditText and shows the
 * soft keyboard.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import com.soltetix.messenger.utils.ConversationContactCache;
import kotlin.NoWhenBranchMatchedException;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.imagepipeline.core.PriorityThreadFactory;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.login.LoginLogger;
import com.giphy.sdk.analytics.batching.PingbackSubmissionQueue;
import com.giphy.sdk.analytics.models.Session;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.views.GifView;
import com.giphy.sdk.ui.views.dialogview.GiphyDialogView;
import com.giphy.sdk.ui.views.dialogview.GiphyDialogViewExtSetupKt;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.button.MaterialButton;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.messaging.ImageDownload;
import com.soltetix.messenger.chat.MmsDetailActivity;
import com.soltetix.messenger.main.MainActivity;
import com.soltetix.messenger.main.ProfileActivity;

import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

public final class SwitchRunnable implements Runnable {
    /**
     * 0 to 28 select named branches; any other value selects the default branch.
     */
    public final int taskId;
    public final Object receiver;
    public final Object argument;

    /**
     * The list goes into receiver and the category into argument, the reverse of the parameter
     * order, because case 10 reads them that way.
     */
    public SwitchRunnable(GamesCategoryList category, List games) {
        this.taskId = 10;
        this.argument = category;
        this.receiver = games;
    }

    /**
     * The TransitionBase is not kept; case 5 needs only the view and the rect.
     */
    public SwitchRunnable(TransitionBase transitionBase, View view, Rect rect) {
        this.taskId = 5;
        this.receiver = view;
        this.argument = rect;
    }

    public SwitchRunnable(int id, Object receiver, Object argument) {
        this.taskId = id;
        this.receiver = receiver;
        this.argument = argument;
    }

    // taskId selects the action; receiver and argument are its operands.
    @Override
    public final void run() {
        int taskId = this.taskId;
        switch (taskId) {
            case 0: {
                Iterable iterable = (List) this.receiver;
                PendingResult resultHolder = (PendingResult) this.argument;
                // Each listener gets the result field as it stands when run() executes, not when
                // the task was created.
                for (Object listener : iterable) {
                    ((ResultListener) listener).onResult(resultHolder.result);
                }
                return;
            }
            case 1: {
                ConversationContactCache contactCache = (ConversationContactCache) this.receiver;
                HashMap contacts = (HashMap) this.argument;
                Map cache = contactCache.contacts;
                // The cache is emptied before the copy, so contacts missing from the new map are
                // dropped rather than kept stale.
                cache.clear();
                cache.putAll(contacts);
                Context context = contactCache.context;
                LocalBroadcastManager broadcast = LocalBroadcastManager.getInstance(context);
                // A LocalBroadcastManager broadcast reaches only receivers in this app process and
                // tells them the refresh has finished.
                broadcast.sendBroadcast(new Intent("com.soltetix.messenger.utils.ConversationContactCache.ACTION_FINISHED"));
                return;
            }
            case 2: {
                CrashlyticsCore crashlyticsCore = (CrashlyticsCore) this.receiver;
                Map map = (Map) this.argument;
                CrashlyticsCore.h(crashlyticsCore, map);
                return;
            }
            case 3: {
                CrashlyticsCore crashlyticsCore = (CrashlyticsCore) this.receiver;
                Throwable th = (Throwable) this.argument;
                CrashlyticsCore.c(crashlyticsCore, th);
                return;
            }
            case 4: {
                CrashlyticsCore crashlyticsCore = (CrashlyticsCore) this.receiver;
                String str = (String) this.argument;
                CrashlyticsCore.d(crashlyticsCore, str);
                return;
            }
            case 5: {
                View view = (View) this.receiver;
                // The rect comes before the view here; the call fills the given Rect with the
                // view's bounds on screen.
                TransitionBase.getBoundsOnScreen((Rect) this.argument, view);
                return;
            }
            case 6: {
                androidx.fragment.app.e effectInfo = (TransitionEffectInfo) this.receiver;
                androidx.fragment.app.SpecialEffectsController.Operation operation = (androidx.fragment.app.SpecialEffectsController.Operation) this.argument;
                effectInfo.a();
                // Level 2 is Log.VERBOSE, so the completion line is built only when the fragment
                // manager logs verbosely.
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                    return;
                }
                return;
            }
            case 7:
                FacebookSdk.d((Context) this.receiver, (String) this.argument);
                return;
            case 8: {
                Fragment bannerPage = (BannerPageFragment) this.receiver;
                SearchViewHolder holder = (SearchViewHolder) this.argument;
                Fragment parent = bannerPage.getParentFragment();
                // Only a parent of type MainBannerFragment is updated; any other parent, or none,
                // leaves this as a no-op.
                MainBannerFragment mainBannerFragment = parent instanceof MainBannerFragment ? (MainBannerFragment) parent : null;
                if (mainBannerFragment != null) {
                    ViewParent viewParent = holder.contentView.getParent();
                    // getClass() throws if the content view has no parent. The container is set
                    // before refresh() so that refresh sees the new parent.
                    viewParent.getClass();
                    mainBannerFragment.container = (ViewGroup) viewParent;
                    mainBannerFragment.refresh();
                    return;
                }
                return;
            }
            case 9:
                FetchedAppSettingsManager.c((FetchedAppSettingsManager.FetchedAppSettingsCallback) this.receiver, (FetchedAppSettings) this.argument);
                return;
            case 10: {
                GamesCategoryList category = (GamesCategoryList) this.argument;
                List games = (List) this.receiver;
                // Throws NullPointerException on a null list before the category is touched.
                games.getClass();
                category.fillGames(games, false);
                return;
            }
            case 11:
                GifView.a((GifView) this.receiver, (Media) this.argument);
                return;
            case 12:
                GiphyDialogViewExtSetupKt.e((ImageView) this.receiver, (GiphyDialogView) this.argument);
                return;
            case 13:
                GraphRequest.Companion.a((ArrayList) this.receiver, (GraphRequestBatch) this.argument);
                return;
            case 14:
                ((ExecutorService) this.receiver).submit((Runnable) this.argument);
                return;
            case 15:
                ImageDownload.b((ImageDownload) this.receiver, (TaskCompletionSource) this.argument);
                return;
            case 16:
                JobInfoSchedulerService.a((JobInfoSchedulerService) this.receiver, (JobParameters) this.argument);
                return;
            case 17: {
                ObserverSet observers = (ObserverSet) this.receiver;
                Iterator iterator = observers.iterator();
                WifiDirectState state = (WifiDirectState) this.argument;
                // These getClass() calls are null checks on the iterator, each observer and the
                // state.
                iterator.getClass();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    next.getClass();
                    SessionObserver observer = (SessionObserver) next;
                    state.getClass();
                    AirMsgManager manager = observer.session;
                    int status;
                    // Maps the Wi-Fi Direct state to a status. NONE and DISABLED give 0 and also
                    // clear the selection and the item list. INITIALIZING and DISCOVER give 1. The
                    // four group and connection states give 2. An enum constant not listed throws
                    // NoWhenBranchMatchedException.
                    switch (state) {
                        case NONE:
                        case DISABLED:
                            manager.selected = null;
                            manager.items.clear();
                            status = 0;
                            break;
                        case INITIALIZING:
                        case DISCOVER:
                            status = 1;
                            break;
                        case CREATING_GROUP:
                        case GROUP_CREATED:
                        case CONNECTING:
                        case CONNECTED:
                            status = 2;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    manager.setStatus(status);
                    // Every state other than CONNECTED closes and drops the current connection,
                    // CONNECTING included, even though it reports status 2.
                    if (state != WifiDirectState.CONNECTED) {
                        SocketConnection connection = manager.connection;
                        if (connection != null) {
                            connection.close();
                        }
                        manager.connection = null;
                    }
                }
                return;
            }
            case 18: {
                ObserverSet observers = (ObserverSet) this.receiver;
                Iterator it = observers.iterator();
                Socket socket = (Socket) this.argument;
                it.getClass();
                while (it.hasNext()) {
                    Object next = it.next();
                    next.getClass();
                    AirMsgManager manager = ((SessionObserver) next).session;
                    // Each observer's manager gets its own new SocketConnection over the same
                    // socket, and its old connection is closed first.
                    SocketConnection connection = manager.connection;
                    if (connection != null) {
                        connection.close();
                    }
                    connection = new SocketConnection(manager.context, socket);
                    // All four callbacks are set before the thread is started.
                    connection.messageCallback = new MessageCallback(manager, 0);
                    connection.secondaryMessageCallback = new MessageCallback(manager, 1);
                    connection.fileCallback = new FileCallback(manager, 0);
                    connection.connectionCallback = new ConnectionCallback(manager, 1);
                    Thread thread = connection.thread;
                    if (!connection.active) {
                        Logger2.illegalState("Already closed, can't be reopened");
                        // break ends the loop over all observers, so later managers are not given
                        // a connection, and this one is not stored.
                        break;
                    }
                    if (thread.isAlive()) {
                        Logger2.illegalState("Already opened");
                        break;
                    } else {
                        thread.start();
                        // The connection is stored only after its thread has started.
                        manager.connection = connection;
                    }
                }
                return;
            }
            case 19:
                LoginLogger.a((LoginLogger) this.receiver, (Bundle) this.argument);
                return;
            case 20: {
                MainActivity mainActivity = (MainActivity) this.receiver;
                Intent intent = (Intent) this.argument;
                Uri data = intent.getData();
                // The intent must carry data with a scheme-specific part; for example, for the URI
                // smsto:12345 that part is 12345. A null at either step throws here.
                data.getClass();
                String schemeSpecificPart = data.getSchemeSpecificPart();
                schemeSpecificPart.getClass();
                mainActivity.startChatActivity(intent.getExtras(), schemeSpecificPart, 7);
                return;
            }
            case 21:
                ((MaterialButton) this.receiver).post((Runnable) this.argument);
                return;
            case 22: {
                MessageViewHolder messageViewHolder = (MessageViewHolder) this.receiver;
                MessageRecord record = (MessageRecord) this.argument;
                // The holder may have been rebound to another message since this was posted. The
                // countdown only updates when its key still matches the message's uid/date, for
                // example "12/1700000000000".
                if (messageViewHolder.lastVoiceKey.equals(record.id + "/" + record.date)) {
                    messageViewHolder.updateCountdown(record);
                    return;
                }
                return;
            }
            case 23:
                MetadataViewObserver.a((View) this.receiver, (MetadataViewObserver) this.argument);
                return;
            case 24: {
                MmsDetailActivity mmsDetailActivity = (MmsDetailActivity) this.receiver;
                MessageRecord record = (MessageRecord) this.argument;
                // The record is shown as it was captured when this task was created.
                mmsDetailActivity.showDetails(record);
                return;
            }
            case 25:
                ((BlockingQueue) this.receiver).add((ListenableFuture) this.argument);
                return;
            case 26:
                PingbackSubmissionQueue.a((PingbackSubmissionQueue) this.receiver, (Session) this.argument);
                return;
            case 27:
                PriorityThreadFactory.a((PriorityThreadFactory) this.receiver, (Runnable) this.argument);
                return;
            case 28: {
                WorkProcessor processor = (WorkProcessor) this.receiver;
                WorkId workKey = (WorkId) this.argument;
                // Listeners are walked while holding processor.lock, and every one is told the
                // work finished with false.
                synchronized (processor.lock) {
                    Iterator it = processor.listeners.iterator();
                    while (it.hasNext()) {
                        ((ExecutionListener) it.next()).onExecuted(workKey, false);
                    }
                }
                return;
            }
            default: {
                EditText etMessage = (EditText) this.receiver;
                ProfileActivity profileActivity = (ProfileActivity) this.argument;
                // The field is focused first because showSoftInput acts on the focused view.
                etMessage.requestFocus();
                Object systemService = profileActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // getClass() is a null check on the returned service. SHOW_IMPLICIT marks the
                // request as not coming directly from the user.
                systemService.getClass();
                ((InputMethodManager) systemService).showSoftInput(etMessage, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
        }
    }
}
