/*
 * Runs one of many unrelated small tasks chosen by opcode, casting first and second to whatever
 * types that case expects. Each creator must pair an opcode with matching arguments, or run()
 * fails with a ClassCastException. Any opcode without its own case falls to the default branch,
 * which fills in coin-pack prices. Cases 9 and 10 work as a pair: 9 runs an action on whichever
 * thread executes it, then posts a new instance with opcode 10 to the main looper to deliver the
 * result. Early returns act like breaks because nothing follows the switch.
 */
package unnamed;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.android.billingclient.api.ProductDetails;
import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.SessionEventsState;
import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.giphy.sdk.core.network.api.CompletionHandler;
import com.giphy.sdk.core.threading.ApiTask;
import com.google.android.gms.ads.AdView;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;
import com.google.common.util.concurrent.ClosingFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.inappmessaging.ExperimentPayloadProto;
import com.google.firebase.inappmessaging.internal.AbtIntegrationHelper;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.SplashActivity;
import com.soltetix.messenger.airmsg.AirMsgActivity;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.ChatInputFragment;
import com.soltetix.messenger.chat.ChatMenuFragment;
import com.soltetix.messenger.premium.CoinsPurchaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public final class TaskDispatcher2 implements Runnable {
  public final int opcode;
  /**
   * first and second hold case-specific arguments; for example, case 4 expects the EditText in
   * first and the AirMsgActivity in second.
   */
  public final Object first;
  public final Object second;

  public TaskDispatcher2(int opcode, Object first, Object second) {
    this.opcode = opcode;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void run() {
    // Cases 0–2, 5–8, 13–15, 27 and 28 only forward their two arguments to library methods, so
    // their behaviour lies in those libraries.
    switch (opcode) {
      case 0: AbtIntegrationHelper.a((AbtIntegrationHelper) first, (ArrayList) second); break;
      case 1: AbtIntegrationHelper.b((AbtIntegrationHelper) first, (ExperimentPayloadProto.ExperimentPayload) second); break;
      case 2: AccessTokenManager.e((AccessTokenManager) first, (AccessToken.AccessTokenRefreshCallback) second); break;
      case 3: {
        AdManager adManager = (AdManager) first;
        BackgroundTask onAdManagerInitialized = (BackgroundTask) second;
        // This path runs on timeout: the log gains " ignoring" if the manager finished
        // initializing meanwhile, and the callback runs here only while the manager is still
        // uninitialized.
        AppHelpers.logDebug("AdManager.initialize", "Timed out" + (adManager.initialized ? " ignoring" : ""));
        if (!adManager.initialized) {
          onAdManagerInitialized.invoke();
        }
        break;
      }
      case 4: {
        EditText viewToFocus = (EditText) first;
        AirMsgActivity activity = (AirMsgActivity) second;
        // Focus comes first because the soft keyboard opens for the focused view.
        viewToFocus.requestFocus();
        Object systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        ((InputMethodManager) systemService).showSoftInput(viewToFocus, InputMethodManager.SHOW_IMPLICIT);
        break;
      }
      case 5: ApiTask.d((CompletionHandler) first, second); break;
      case 6: ApiTask.c((CompletionHandler) first, (ExecutionException) second); break;
      case 7: ApiTask.b((CompletionHandler) first, (Throwable) second); break;
      case 8: ApiTask.a((ApiTask) first, (CompletionHandler) second); break;
      case 9: {
        Action asyncAction = (Action) first;
        Callback callback = (Callback) second;
        // A mutable holder carries the result from this thread to the posted task, and element
        // stays null when the action throws.
        Ref.ObjectRef args = new Ref.ObjectRef();
        // Runs on the posting thread. A failing action is logged, and the callback still runs,
        // with args.element left at its initial value.
        try {
          args.element = asyncAction.invoke();
        } catch (Exception exception) {
          // Only Exception is caught, so an Error propagates and no result is posted.
          AppHelpers.logException("App.asyncCall", exception);
        }
        // With a null callback the result is simply discarded.
        if (callback != null) {
          // Deliver the result on the main thread
          new Handler(Looper.getMainLooper()).post(new TaskDispatcher2(10, callback, args));
          break;
        }
        break;
      }
      case 10: {
        Callback callbackUI = (Callback) first;
        Ref.ObjectRef args = (Ref.ObjectRef) second;
        // When posted by case 9 this runs on the main thread, and it receives null if the action
        // failed.
        callbackUI.invoke(args.element);
        break;
      }
      case 11: {
        App app = (App) first;
        Activity activityResumed = (Activity) second;
        // The consent check runs only if the resumed activity is the app's base activity, ads are
        // not yet initialized, the user is not ad-free and the activity is not a SplashActivity;
        // for example, a resumed SplashActivity that is the base activity does nothing.
        if (Intrinsics.areEqual(app.baseActivity, activityResumed) && !app.getAdManager().initialized && !app.getPrefs().isAdFree() && !(activityResumed instanceof SplashActivity)) {
          app.getAdManager().checkConsent(activityResumed, false, null);
          break;
        } else {
          return;
        }
      }
      case 12: {
        TaskSemaphore semaphore = (TaskSemaphore) first;
        Runnable command = (Runnable) second;
        try {
          // The finally block releases the semaphore even when the command throws, so a failing
          // command does not keep it held.
          command.run();
          break;
        } finally {
          semaphore.release();
        }
      }
      case 13: AppEventQueue.d((AccessTokenAppIdPair) first, (AppEvent) second); break;
      case 14: AppEventQueue.a((AccessTokenAppIdPair) first, (SessionEventsState) second); break;
      case 15: AppEventsLoggerImpl.Companion.b((Context) first, (AppEventsLoggerImpl) second); break;
      // Cases 16 and 17 both call the holder with 0 and the exception taken from second.
      case 16: ((ResultHolder) first).invoke(0, (Exception) second); break;
      case 17: ((ResultHolder) first).invoke(0, (Exception) second); break;
      // The slot's adView is read when the task runs, not when it was created.
      case 18: ((Callback) first).invoke(((AdSlot) second).adView); break;
      case 19:  {
        AdSlot adSlot = (AdSlot) first;
        AdView adView = (AdView) second;
        // If no listener is set on the slot, the loaded view is not delivered anywhere.
        Callback onAdLoaded = adSlot.onAdLoaded;
        if (onAdLoaded != null) {
          onAdLoaded.invoke(adView);
          break;
        } else {
          return;
        }
      }
      case 20: {
        // Runs the task under the supplied thread name, then restores the old one.
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        // The supplier is evaluated on the running thread just before the task starts.
        thread.setName((String) ((Supplier) first).get());
        try {
          ((Runnable) second).run();
        } finally {
          thread.setName(oldName);
        }
        break;
      }
      case 21: {
        WorkManagerImpl workManager = (WorkManagerImpl) first;
        // The cancel-by-id runnable is built and run on the current thread instead of being
        // scheduled.
        CancelWorkRunnable.forId((UUID) second, workManager).run();
        break;
      }
      case 22: {
        ChatActivity chatActivity = (ChatActivity) first;
        File wallpaperVideoFile = (File) second;
        // Secret chats skip the video wallpaper entirely.
        if (!chatActivity.getAppInstance().getSecretChat().isSecret(chatActivity.chatId)) {
          AppHelpers.logDebug("ChatActivity.updateBackground", "Setting video wallpaper");
          ChatBinding chatBinding = chatActivity.binding;
          // binding is checked before each use, and a null binding throws Kotlin's
          // uninitialized-property error.
          if (chatBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          // The static wallpaper image is cleared before the video surface is shown.
          chatBinding.wallpaperView.setImageDrawable(null);
          if (chatActivity.videoCallback != null) {
            ChatBinding chatBinding2 = chatActivity.binding;
            if (chatBinding2 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            // The previous callback is removed before the new one is added, so the old wallpaper
            // callback stops receiving surface events.
            chatBinding2.surfaceView.getHolder().removeCallback(chatActivity.videoCallback);
          }
          chatActivity.videoCallback = new VideoWallpaperCallback(chatActivity, wallpaperVideoFile, 0);
          ChatBinding chatBinding4 = chatActivity.binding;
          if (chatBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          chatBinding4.surfaceView.getHolder().addCallback(chatActivity.videoCallback);
          ChatBinding chatBinding5 = chatActivity.binding;
          if (chatBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          chatBinding5.surfaceView.setVisibility(View.VISIBLE);
          break;
        } else {
          return;
        }
      }
      case 23: {
        ChatActivity chatActivity = (ChatActivity) first;
        CharSequence text = (CharSequence) second;
        // If the input fragment is missing, the text is skipped but the mode still switches to 1.
        ChatInputFragment inputFragment = chatActivity.getInputFragment();
        if (inputFragment != null) {
          inputFragment.setText(text.toString());
        }
        chatActivity.setMode(1);
        break;
      }
      case 24: {
        ChatActivity chatActivity = (ChatActivity) first;
        Handler handler = (Handler) second;
        View view = chatActivity.walkingModeButton;
        if (view != null) {
          // Scale is reset to 1 first, so the pulse starts from normal size even if an earlier
          // pulse left it enlarged.
          view.setScaleX(1.0f);
          view.setScaleY(1.0f);
          ObjectAnimator animateWalkingMode = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1.3f), PropertyValuesHolder.ofFloat("scaleY", 1.3f));
          animateWalkingMode.setDuration(300);
          animateWalkingMode.setRepeatMode(ValueAnimator.REVERSE);
          // Repeat count 3 with REVERSE gives four 300 ms runs, grow to 1.3, shrink, grow, shrink,
          // ending at 1.0 after 1200 ms.
          animateWalkingMode.setRepeatCount(3);
          animateWalkingMode.start();
        }
        // The follow-up task is posted after 300 ms, when the first growth ends, and is posted
        // even when the button is null.
        handler.postDelayed(new ChatActivityTask(chatActivity, 7), 300);
        break;
      }
      case 25: {
        ((AudioPlayer) first).setListener((MessageListener) second);
        break;
      }
      case 26: ((ChatMenuFragment) first).updateMuteButton((ChatActivity) second); break;
      // The direct executor adds no thread hop, so the consumer runs on whichever thread completes
      // the future.
      case 27: ((ClosingFuture) first).finishToValueAndCloser((ClosingFuture.ValueAndCloserConsumer) second, MoreExecutors.directExecutor()); break;
      // The arguments are passed in reverse: the Bundle from second goes first and the String from
      // first goes second.
      case 28: CodelessLoggingEventListener.a((Bundle) second, (String) first); break;
      default: {
        CoinsPurchaseActivity purchaseActivity = (CoinsPurchaseActivity) first;
        ProductQueryResult queryResult = (ProductQueryResult) second;
        // Each returned product is matched to one of three coin packs by id, and any other id is
        // ignored.
        Iterable iterable = (List) queryResult.productDetailsList;
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
          ProductDetails skuDetails = (ProductDetails) it.next();
          String productId = skuDetails.productId;
          int hashCode = productId.hashCode();
          // The hash comparisons only choose a branch; each branch still compares the full id with
          // equals, so only an exact id updates a view.
          if (hashCode != -1632853895) {
            if (hashCode != -329767317) {
              // For the matching pack, the ProductDetails is kept as the item view's tag and its
              // price label is filled in.
              if (hashCode == -329767224 && productId.equals("messages.messenger.messages.coins.4k")) {
                CoinsPurchaseBinding itemBinding = purchaseActivity.binding;
                if (itemBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                ((CoinsBinding) itemBinding.content).item4k.setTag(skuDetails);
                CoinsPurchaseBinding priceBinding = purchaseActivity.binding;
                if (priceBinding != null) {
                  TextView priceView = ((CoinsBinding) priceBinding.content).price4k;
                  ProductDetails.OneTimePurchaseOfferDetails offer = skuDetails.getOneTimeOffer();
                  String price = offer != null ? offer.formattedPrice : null;
                  // A product with no one-time offer, or with no formatted price, shows an empty
                  // price.
                  if (price == null) {
                    price = "";
                  }
                  priceView.setText(price);
                } else {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
              }
            } else if (productId.equals("messages.messenger.messages.coins.1k")) {
              CoinsPurchaseBinding itemBinding = purchaseActivity.binding;
              if (itemBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
              ((CoinsBinding) itemBinding.content).item1k.setTag(skuDetails);
              CoinsPurchaseBinding priceBinding = purchaseActivity.binding;
              if (priceBinding != null) {
                TextView priceView = ((CoinsBinding) priceBinding.content).price1k;
                ProductDetails.OneTimePurchaseOfferDetails offer = skuDetails.getOneTimeOffer();
                String price = offer != null ? offer.formattedPrice : null;
                if (price == null) {
                  price = "";
                }
                priceView.setText(price);
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
            }
          } else if (productId.equals("messages.messenger.messages.coins.12k")) {
            CoinsPurchaseBinding itemBinding = purchaseActivity.binding;
            if (itemBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            ((CoinsBinding) itemBinding.content).item12k.setTag(skuDetails);
            CoinsPurchaseBinding priceBinding = purchaseActivity.binding;
            if (priceBinding != null) {
              TextView priceView = ((CoinsBinding) priceBinding.content).price12k;
              ProductDetails.OneTimePurchaseOfferDetails offer = skuDetails.getOneTimeOffer();
              String price = offer != null ? offer.formattedPrice : null;
              if (price == null) {
                price = "";
              }
              priceView.setText(price);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
          }
        }
        break;
      }
    }
  }
}
