package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Job;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.work.ForegroundInfo;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.ProductDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.views.dialogview.GiphyDialogView;
import com.giphy.sdk.ui.views.dialogview.GiphyDialogViewExtPreviewsKt;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.play_billing.zzbj;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.DelayedSendScheduler;
import com.soltetix.messenger.airmsg.AirMsgChatActivity;
import com.soltetix.messenger.backup.BackupWorker;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.ChatMessagesFragment;
import com.soltetix.messenger.chat.LocationActivity;
import com.soltetix.messenger.chat.MmsDetailActivity;
import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.games.GameActivity;
import com.soltetix.messenger.games.Games;
import com.soltetix.messenger.main.MainActivity;
import com.soltetix.messenger.premium.CoinsPurchaseActivity;
import com.soltetix.messenger.premium.PremiumActivity;
import com.soltetix.messenger.sticker.StickerSet;
import com.soltetix.messenger.translate.SettingsTranslationActivity;
import com.ortiz.touch.TouchImageView;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import messages.messenger.messages.R;

import org.drinkless.tdlib.TdApi;

public final class EventDispatcher implements Callback {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * kind picks the branch in invoke. target and payload must have the types that branch casts
     * them to, or invoke throws ClassCastException.
     */
    public EventDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object value) {
        UnitValue unitValue = UnitValue.INSTANCE;
        // Each kind is a separate callback bound to its own target and payload.
        switch (kind) {
            case 0: {
                ChatActivityRef chatActivityRef = (AirMsgChatActivity) target;
                String from = (String) payload;
                Uri uri = (Uri) value;
                // The message list reloads only when a URI came back. The send event is logged
                // either way.
                if (uri != null) {
                    ChatMessagesFragment messagesFragment = chatActivityRef.getMessagesFragment();
                    if (messagesFragment != null) {
                        messagesFragment.reload(0L);
                    }
                }
                AppHelpers.logEvent(chatActivityRef, App.AnalyticsEvent.MessageSent, "transport", "AirMsg", "type", from);
                return unitValue;
            }

            case 1: {
                Handler handler = (Handler) target;
                ResultHolder resultHolder = (ResultHolder) payload;
                int progress = (Integer) value;
                // Posting moves delivery onto the handler's thread instead of running it on the
                // caller's.
                handler.post(new ResultDeliveryRunnable(progress, 0, resultHolder));
                return unitValue;
            }

            case 2: {
                BackupWorker backupWorker = (BackupWorker) target;
                NotificationCompat.Builder notificationBuilder = (NotificationCompat.Builder) payload;
                int progress = (Integer) value;
                // The progress is shown against a fixed maximum of 100, so the incoming value is
                // read on a 0 to 100 scale.
                notificationBuilder.setProgress(100, progress, false);
                Notification backupNotification = notificationBuilder.build();
                // A nonzero foreground service type is passed only on API 29 and later, where
                // service types exist. Older releases get 0.
                int foregroundServiceType = Build.VERSION.SDK_INT >= 29 ? 1 : 0;
                backupWorker.setForegroundAsync(new ForegroundInfo(7, backupNotification, foregroundServiceType));
                return unitValue;
            }

            case 3: {
                ViewGroup container = (ViewGroup) target;
                AdSlot slot = (AdSlot) payload;
                AdView banner = (AdView) value;
                Context containerContext = container.getContext();
                ComponentActivity activity;
                if (containerContext instanceof ComponentActivity) {
                    activity = (ComponentActivity) containerContext;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    Lifecycle lifecycle = activity.getLifecycle();
                    // The banner is only attached while the hosting activity is at least RESUMED.
                    // A context that is not a ComponentActivity, or a lifecycle below RESUMED,
                    // falls through to the "not resumed, ignoring" log and changes nothing in the
                    // slot.
                    if (lifecycle != null && lifecycle.getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                        AdView currentBanner = slot.bannerView;
                        BannerReloadTask reloadTask = slot.reloadTask;
                        BannerType placement = slot.placement;
                        // When the slot switches to a different banner, the previous one is
                        // detached from whatever parent it still has. A view removed only from its
                        // old parent here can later be added elsewhere without the one-parent rule
                        // failing.
                        if (!Intrinsics.areEqual(currentBanner, banner)) {
                            View oldBanner = slot.bannerView;
                            if ((oldBanner != null ? oldBanner.getParent() : null) != null) {
                                View bannerToName = slot.bannerView;
                                ViewParent oldParent = bannerToName != null ? bannerToName.getParent() : null;
                                View parentView = oldParent instanceof View ? (View) oldParent : null;
                                Context parentContext;
                                String type;
                                if (parentView != null && (parentContext = parentView.getContext()) != null) {
                                    type = parentContext.getClass().getSimpleName();
                                } else {
                                    type = null;
                                }
                                AppHelpers.logDebug("AdManager.showBannerAd", "Removing " + placement + " banner from " + type);
                                View bannerToRemove = slot.bannerView;
                                ViewParent bannerParent = bannerToRemove != null ? bannerToRemove.getParent() : null;
                                ViewGroup viewGroup = bannerParent instanceof ViewGroup ? (ViewGroup) bannerParent : null;
                                if (viewGroup != null) {
                                    viewGroup.removeView(slot.bannerView);
                                }
                            }
                        }
                        slot.bannerView = banner;
                        // A weak reference lets the slot point at the container without keeping
                        // it, and through it the activity, from being collected.
                        slot.containerRef = new WeakReference<>(container);
                        long reloadDelay;
                        // A View may have only one parent, so the ad is removed from its current
                        // parent before addView. If it already sits in this container, nothing is
                        // re-added, logged or counted.
                        if (banner != null && !Intrinsics.areEqual(banner.getParent(), container)) {
                            ViewParent currentParent = banner.getParent();
                            ViewGroup currentGroup = currentParent instanceof ViewGroup ? (ViewGroup) currentParent : null;
                            if (currentGroup != null) {
                                currentGroup.removeView(banner);
                            }
                            banner.setVisibility(View.VISIBLE);
                            boolean isCollapsible = banner.isCollapsible();
                            String simpleName = container.getContext().getClass().getSimpleName();
                            AppHelpers.logDebug("AdManager.showBannerAd", "Attaching " + placement + " (collapsible=" + isCollapsible + ") banner to " + simpleName);
                            Context context = container.getContext();
                            context.getClass();
                            AppHelpers.logEvent(context, App.AnalyticsEvent.AdEvent, "type", "BannerShown");
                            Context statsContext = container.getContext();
                            statsContext.getClass();
                            // This runs once per attach, so re-showing the same banner in the same
                            // container is not counted again.
                            AppHelpers.getApp(statsContext).getAdManager().adStats[0].shows++;
                            // Collapsible banners need the container's height set to WRAP_CONTENT
                            // (-2) so it can shrink and grow with the ad.
                            if (banner.isCollapsible()) {
                                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                                layoutParams.height = -2;
                                container.setLayoutParams(layoutParams);
                            }
                            container.removeAllViews();
                            // The banner fills the width (MATCH_PARENT) and wraps its height.
                            container.addView(banner, -1, -2);
                            reloadDelay = 30000L;
                        } else if (banner == null) {
                            String simpleName2 = container.getContext().getClass().getSimpleName();
                            AppHelpers.logDebug("AdManager.showBannerAd", "Attaching own banner to ".concat(simpleName2));
                            container.removeAllViews();
                            View ownBanner = LayoutInflater.from(container.getContext()).inflate(R.layout.view_banner, container, false);
                            if (container.getContext() instanceof MmsDetailActivity) {
                                ((TextView) ownBanner.findViewById(R.id.textView_title)).setTextColor(ownBanner.getContext().getColor(R.color.white));
                            }
                            ownBanner.setOnClickListener(new ClickActionListener(4, container, ownBanner));
                            container.addView(ownBanner, -1, -2);
                            reloadDelay = 10000L;
                        } else {
                            reloadDelay = 30000L;
                        }
                        Handler bannerHandler = AdSlot.handler;
                        // Any pending reload is cancelled first, so at most one reload task is
                        // queued per slot. A reload is queued again only when no ad banner was
                        // passed in, so showing a real ad stops the own-banner refresh cycle.
                        bannerHandler.removeCallbacks(reloadTask);
                        if (banner == null) {
                            // The reload delay is lastLoadTime + reloadDelay - now, floored at 10 s. reloadDelay is
                            // 10000 whenever this branch runs, so the delay is 10 s unless
                            // lastLoadTime lies ahead of the clock. For example, a load 4 s ago
                            // gives max(6000, 10000) = 10000.
                            bannerHandler.postDelayed(reloadTask, Math.max(slot.lastLoadTime + reloadDelay - System.currentTimeMillis(), 10000L));
                        }
                        return unitValue;
                    }
                }
                String simpleName3 = container.getContext().getClass().getSimpleName();
                AppHelpers.logDebug("AdManager.showBannerAd", "Parent activity " + simpleName3 + " not resumed, ignoring");
                return unitValue;
            }

            case 4: {
                Dialog dialog = (TextPickerDialog) target;
                ChatActivity chatActivity = (ChatActivity) payload;
                String text = (String) value;
                text.getClass();
                dialog.dismiss();
                chatActivity.forEachRecipient(text);
                return unitValue;
            }

            case 5: {
                ChatActivity chatActivity = (ChatActivity) target;
                MessageRecord sentRecord = (MessageRecord) payload;
                Uri uri = (Uri) value;
                ChatBinding binding = chatActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.scheduledLayout.setVisibility(View.GONE);
                ChatMessagesFragment messagesFragment = chatActivity.getMessagesFragment();
                if (messagesFragment != null) {
                    messagesFragment.reload(0L);
                }
                String lastPathSegment;
                long messageId;
                // The new message id is the inserted URI's last path segment. A null URI or a
                // missing segment gives 0. A segment that is not a number makes parseLong throw.
                if (uri != null && (lastPathSegment = uri.getLastPathSegment()) != null) {
                    messageId = Long.parseLong(lastPathSegment);
                } else {
                    messageId = 0L;
                }
                MessageRecord storedRecord = SmsHelper.findConversation(chatActivity, sentRecord.transportType, messageId);
                if (storedRecord != null) {
                    // The record read back takes its parts from the record that was sent.
                    storedRecord.parts = sentRecord.parts;
                    // A scheduled time of zero or in the past sends now. A future time hands the
                    // message to DelayedSendScheduler.
                    if (chatActivity.scheduledTime <= System.currentTimeMillis()) {
                        MessageSender.sendMessage(storedRecord, chatActivity);
                        chatActivity.showNextInlineView(false);
                    } else {
                        DelayedSendScheduler.updateDelayedSendAlarm(chatActivity, false);
                    }
                    // Any nonzero scheduled time calls onScheduleClick after the message is sent
                    // or queued.
                    if (chatActivity.scheduledTime != 0L) {
                        chatActivity.onScheduleClick();
                    }
                }
                return unitValue;
            }

            case 6: {
                ImageView imageView = ((TelegramStatusHolder) target).statusIcon;
                TelegramClient telegramClient = (TelegramClient) payload;
                long userId = (Long) value;
                // An id of 0 hides the icon. Otherwise the icon shows the online or offline state
                // for that id.
                if (userId != 0L) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(telegramClient.isUserOnline(userId) ? R.drawable.ic_telegram_online : R.drawable.ic_telegram_offline);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                return unitValue;
            }

            case 7: {
                BaseActivity baseActivity = (BaseActivity) target;
                ProductDetails productDetails = (ProductDetails) payload;
                BillingConnection billingClient = (BillingConnection) value;
                // The purchase listener is installed before the flow starts, and also when
                // billingClient is null, so a purchase result reaches this activity.
                baseActivity.getAppInstance().purchaseListener = new PurchaseListener(baseActivity, 1);
                if (billingClient != null) {
                    ParamsBuilder flowParamsBuilder = new ParamsBuilder(12, false);
                    flowParamsBuilder.secondary = new UpdateParams(16);
                    ParamsBuilder productParamsBuilder = new ParamsBuilder(13, false);
                    productParamsBuilder.primary = productDetails;
                    // The offer token is set only when a one-time offer exists and carries a
                    // token. Otherwise the product params go out without one.
                    if (productDetails.getOneTimeOffer() != null) {
                        productDetails.getOneTimeOffer().getClass();
                        String offerToken = productDetails.getOneTimeOffer().offerToken;
                        if (offerToken != null) {
                            productParamsBuilder.secondary = offerToken;
                        }
                    }
                    zzbj.zzc((ProductDetails) productParamsBuilder.primary, "ProductDetails is required for constructing ProductDetailsParams.");
                    List arrayList = CollectionsKt.listOf(new ProductParams(productParamsBuilder));
                    flowParamsBuilder.primary = new ArrayList<>(arrayList);
                    billingClient.launchBillingFlow(baseActivity, flowParamsBuilder.build());
                }
                return unitValue;
            }

            case 8: {
                DialogBuilder dialogBuilder = (DialogBuilder) target;
                Callback textSelectedListener = (Callback) payload;
                String selectedText = (String) value;
                selectedText.getClass();
                // The dialog, if any, is dismissed before the listener gets the text.
                AlertDialog dialog = dialogBuilder.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                textSelectedListener.invoke(selectedText);
                return unitValue;
            }

            case 9: {
                TelegramStatusView telegramStatusView = (TelegramStatusView) target;
                TelegramClient telegramClient = (TelegramClient) payload;
                long userId = (Long) value;
                ImageView imageView = telegramStatusView.statusIcon;
                // An id of 0 hides the icon. Otherwise the icon shows the online or offline state
                // for that id.
                if (userId != 0L) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(telegramClient.isUserOnline(userId) ? R.drawable.ic_telegram_online : R.drawable.ic_telegram_offline);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                return unitValue;
            }

            case 10: {
                PendingRegistration pendingRegistration = (PendingRegistration) target;
                RegistrationEntry registrationEntry = (RegistrationEntry) payload;
                RegistrationTarget registrationTarget = (RegistrationTarget) value;
                registrationTarget.getClass();
                pendingRegistration.registry.register(registrationTarget, registrationEntry);
                return unitValue;
            }

            case 11: {
                Games.Game game = (Games.Game) target;
                View gameView = (View) payload;
                String subSourceValue = (String) value;
                // The sub parameter uses "&" when the game URL already has a query, otherwise "?".
                // For example, "game.html?id=1" with sub "a" gives "game.html?id=1&sub=a".
                String urlGame = game.getUrl() + (StringsKt.contains(game.getUrl(), "?", false) ? "&" : "?") + "sub=" + subSourceValue;
                AppHelpers.logDebug("GamesAdapter.onBindViewHolder", "Starting game ".concat(urlGame));
                Context context = gameView.getContext();
                Intent intent = new Intent(gameView.getContext(), GameActivity.class);
                Uri gameUri = Uri.parse(urlGame);
                gameUri.getClass();
                context.startActivity(intent.setData(gameUri));
                return unitValue;
            }

            case 12:
                // This kind returns the Giphy helper's result instead of the unit value.
                return GiphyDialogViewExtPreviewsKt.a((GiphyDialogView) target, (Media) payload, (Media) value);

            case 13: {
                HandlerScheduler handlerScheduler = (HandlerScheduler) target;
                SwitchRunnable switchRunnable = (SwitchRunnable) payload;
                Throwable error = (Throwable) value;
                // The error is not inspected. Any failure just drops the pending switch.
                handlerScheduler.handler.removeCallbacks(switchRunnable);
                return unitValue;
            }

            case 14: {
                LocationActivity locationActivity = (LocationActivity) target;
                LatLng latLng = (LatLng) payload;
                List list = (List) value;
                // A null result becomes an empty list, so showNearbyPlaces always gets a list.
                if (list == null) {
                    list = new ArrayList();
                }
                locationActivity.showNearbyPlaces(latLng, list);
                return unitValue;
            }

            case 15: {
                MainActivity mainActivity = (MainActivity) target;
                String deepLinkAction = (String) payload;
                MessageRecord messageRecord = (MessageRecord) value;
                // A null record opens nothing. A non-null record must have an address, or the
                // getClass call throws.
                if (messageRecord != null) {
                    AppHelpers.logDebug("MainActivity.openFirstChatWithDeepLink", "Opening chat detail");
                    String address = messageRecord.address;
                    address.getClass();
                    Bundle bundle = new Bundle();
                    bundle.putLong("com.soltetix.messenger.chat.EXTRA_THREAD_ID", messageRecord.threadId);
                    bundle.putString("com.soltetix.messenger.chat.EXTRA_DEEPLINK_ACTION", deepLinkAction);
                    mainActivity.startChatActivity(bundle, address, 7);
                }
                return unitValue;
            }

            case 16: {
                Context context = (Context) target;
                ImageView imageView = ((AttachmentViews) payload).imageView;
                MessageRecord record = (MessageRecord) value;
                record.getClass();
                // No image load is started for an Activity that is already destroyed. Any other
                // context, or an Activity that is alive, proceeds.
                if (!(context instanceof Activity) || !((Activity) context).isDestroyed()) {
                    List parts = record.parts;
                    if (parts != null) {
                        MessagePart firstPart = (MessagePart) CollectionsKt.firstOrNull(parts);
                        if (firstPart != null) {
                            RequestManager requestManager = Glide.with(context);
                            byte[] data = firstPart.data;
                            RequestBuilder<Drawable> loadRequest = requestManager.as(Drawable.class).load(data);
                            loadRequest.getClass();
                            loadRequest.fitCenter().into(imageView);
                            // The image fades in from fully transparent to opaque over 200 ms.
                            Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
                            alphaAnim.setDuration(200L);
                            imageView.startAnimation(alphaAnim);
                        }
                    }
                }
                return unitValue;
            }

            case 17: {
                AttachmentViews attachmentViews = (AttachmentViews) target;
                MessageRecord record = (MessageRecord) payload;
                ((MessageRecord) value).getClass();
                LottieAnimationView animationView = attachmentViews.animationView;
                animationView.setVisibility(View.VISIBLE);
                // The failure listener is set before setAnimation, so an error while parsing the
                // bytes reaches it.
                animationView.setFailureListener(new LottieFailureListener(1));
                List parts = record.parts;
                MessagePart firstPart;
                byte[] messageBody;
                // Missing parts, an empty parts list or null data all fall back to an empty byte
                // array. The stream is therefore never null.
                if (parts == null || (firstPart = (MessagePart) CollectionsKt.firstOrNull(parts)) == null || (messageBody = firstPart.data) == null) {
                    messageBody = new byte[0];
                }
                // The cache key joins "mms", the id and the date with no separator. For example,
                // id 42 and date 1700 give "mms421700".
                animationView.setAnimation(new ByteArrayInputStream(messageBody), "mms" + record.id + record.date);
                // A repeat count of -1 makes the animation loop indefinitely.
                animationView.setRepeatCount(-1);
                animationView.playAnimation();
                return unitValue;
            }

            case 18:
                ((Callback) target).invoke((MessageRecord) payload);
                return unitValue;

            case 19: {
                MessageViewHolder messageViewHolder = (MessageViewHolder) target;
                MessageRecord record = (MessageRecord) payload;
                Long date = (Long) value;
                date.getClass();
                ContentValues values = new ContentValues(1);
                values.put("date", date);
                ContentResolver contentResolver = messageViewHolder.itemView.getContext().getContentResolver();
                // The message's date is overwritten. Sending is then rescheduled so the new time
                // takes effect.
                contentResolver.update(ContentUris.withAppendedId(Provider.MESSAGES_URI, record.id), values, null, null);
                Context context = messageViewHolder.itemView.getContext();
                context.getClass();
                DelayedSendScheduler.updateDelayedSendAlarm(context, false);
                return unitValue;
            }

            case 20: {
                Snackbar snackbar = (Snackbar) target;
                Activity chatActivity = (ChatActivity) payload;
                Integer deletedCount = (Integer) value;
                snackbar.dismiss();
                // The confirmation snackbar is shown only for a positive count while the activity
                // is not finishing.
                if (!chatActivity.isFinishing() && deletedCount != null && deletedCount.intValue() > 0) {
                    Snackbar.make(chatActivity.getWindow().getDecorView(), R.string.chat_message_deleted, Snackbar.LENGTH_LONG).show();
                }
                // Sending is rescheduled for any positive count, even when the activity is
                // finishing.
                if (deletedCount != null && deletedCount.intValue() > 0) {
                    DelayedSendScheduler.updateDelayedSendAlarm(chatActivity, false);
                }
                return unitValue;
            }

            case 21: {
                MessageRecord record = (MessageRecord) target;
                MmsDetailActivity activity = (MmsDetailActivity) payload;
                List parts = record.parts;
                MessagePart firstPart;
                if (parts != null) {
                    firstPart = (MessagePart) CollectionsKt.firstOrNull(parts);
                } else {
                    firstPart = null;
                }
                // selectedPart is set even when the activity is destroyed or there is no part.
                activity.selectedPart = firstPart;
                if (!activity.isDestroyed() && firstPart != null) {
                    String contentType = firstPart.contentType;
                    // A content type starting with "video/" plays in the VideoView and hides the
                    // image view. Any other type, including null, is loaded as an image from the
                    // part's bytes.
                    if (contentType != null && contentType.startsWith("video/")) {
                        MmsDetailBinding g69 = activity.binding;
                        if (g69 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TouchImageView) g69.imageView).setVisibility(View.GONE);
                        MmsDetailBinding g70 = activity.binding;
                        if (g70 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((Group) g70.videoGroup).setVisibility(View.VISIBLE);
                        MmsDetailBinding g71 = activity.binding;
                        if (g71 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((VideoView) g71.videoView).setOnPreparedListener(new VideoPreparedListener(activity));
                        MmsDetailBinding g72 = activity.binding;
                        if (g72 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((VideoView) g72.videoView).setOnCompletionListener(new VideoCompletionListener(activity, 1));
                        MmsDetailBinding g73 = activity.binding;
                        if (g73 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((VideoView) g73.videoView).setVideoURI(firstPart.uri);
                    } else {
                        RequestManager requestManager = Glide.with(activity);
                        byte[] data = firstPart.data;
                        RequestBuilder<Drawable> image = requestManager.as(Drawable.class).load(data).listener(new ImageLoadListener(activity));
                        MmsDetailBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        image.into((TouchImageView) binding.imageView);
                    }
                }
                return unitValue;
            }

            case 22: {
                Job cancellableJob = (Job) target;
                CompletableDeferred resultSink = (CompletableDeferred) payload;
                Object outcome = value;
                // The job is cancelled before the sink completes with the outcome.
                cancellableJob.cancel(null);
                resultSink.complete(outcome);
                return unitValue;
            }

            case 23: {
                QueryRegistration queryRegistration = (QueryRegistration) target;
                QueryEntry queryEntry = (QueryEntry) payload;
                RegistrationTarget registrationTarget = (RegistrationTarget) value;
                registrationTarget.getClass();
                queryRegistration.registry.register(registrationTarget, queryEntry);
                return unitValue;
            }

            case 24: {
                PremiumActivity baseActivity2 = (PremiumActivity) target;
                ProductDetails productDetails2 = (ProductDetails) payload;
                BillingConnection billingClient2 = (BillingConnection) value;
                if (billingClient2 != null) {
                    ParamsBuilder flowParamsBuilder2 = new ParamsBuilder(12, false);
                    flowParamsBuilder2.secondary = new UpdateParams(16);
                    ParamsBuilder productParamsBuilder2 = new ParamsBuilder(13, false);
                    productParamsBuilder2.primary = productDetails2;
                    if (productDetails2.getOneTimeOffer() != null) {
                        productDetails2.getOneTimeOffer().getClass();
                        String offerToken = productDetails2.getOneTimeOffer().offerToken;
                        if (offerToken != null) {
                            productParamsBuilder2.secondary = offerToken;
                        }
                    }
                    ArrayList arrayList22 = productDetails2.subscriptionOffers;
                    SubscriptionOffer subscriptionOffer;
                    String str;
                    // For subscriptions, the first subscription offer's token replaces any
                    // one-time offer token set above. A missing list, offer or token counts as
                    // empty.
                    if (arrayList22 == null || (subscriptionOffer = (SubscriptionOffer) CollectionsKt.firstOrNull(arrayList22)) == null || (str = subscriptionOffer.offerToken) == null) {
                        str = "";
                    }
                    if (TextUtils.isEmpty(str)) {
                        Intrinsics.throwIllegalArgument("offerToken can not be empty");
                        // With no offer token, no billing flow is launched and null is returned
                        // instead of the unit value.
                        return null;
                    }
                    productParamsBuilder2.secondary = str;
                    zzbj.zzc((ProductDetails) productParamsBuilder2.primary, "ProductDetails is required for constructing ProductDetailsParams.");
                    List arrayList = CollectionsKt.listOf(new ProductParams(productParamsBuilder2));
                    flowParamsBuilder2.primary = new ArrayList<>(arrayList);
                    billingClient2.launchBillingFlow(baseActivity2, flowParamsBuilder2.build());
                }
                return unitValue;
            }

            case 25: {
                AppPrefs appPrefs = (AppPrefs) target;
                Callback callback = (Callback) payload;
                PremiumActivity.Companion.PurchaseValidatorResponse response = (PremiumActivity.Companion.PurchaseValidatorResponse) value;
                response.getClass();
                Date date = new Date(response.getExpires());
                AppHelpers.logDebug("PremiumActivity.checkSubscriptions", "Premium subscription expires " + date);
                // The stored premium expiry only moves forward. A response expiring earlier than
                // the stored value leaves it unchanged.
                if (response.getExpires() > appPrefs.getPremiumExpires()) {
                    appPrefs.setPremiumExpires(response.getExpires());
                }
                // The callback is optional and gets the response whether or not the expiry
                // changed.
                if (callback != null) {
                    callback.invoke(response);
                }
                return unitValue;
            }

            case 26: {
                TelegramClient telegramClient = (TelegramClient) target;
                ArrayList messageIdList = (ArrayList) payload;
                long chatId = (Long) value;
                // A chat id of 0 deletes nothing. Otherwise the listed ids are deleted with revoke
                // set to false.
                if (chatId != 0L) {
                    long[] messageIds = CollectionsKt.toLongArray(messageIdList);
                    telegramClient.sendRequest(new TdApi.DeleteMessages(chatId, messageIds, false), null);
                }
                return unitValue;
            }

            case 27: {
                TelegramClient telegramClient = (TelegramClient) target;
                OutgoingMessage outgoingMessage = (OutgoingMessage) payload;
                Long chatId = (Long) value;
                long chatIdValue = chatId;
                MessageRecord message = outgoingMessage.message;
                String address = message.address;
                long threadId = message.threadId;
                String body = message.body;
                List parts = message.parts;
                MessagePart firstPart;
                String mimeType;
                // MIME type and body come from the first part only. Both stay null when the
                // message has no parts.
                if (parts != null && (firstPart = (MessagePart) CollectionsKt.firstOrNull(parts)) != null) {
                    mimeType = firstPart.contentType;
                } else {
                    mimeType = null;
                }
                byte[] messageBody = null;
                List parts2 = message.parts;
                if (parts2 != null) {
                    MessagePart firstPart2 = (MessagePart) CollectionsKt.firstOrNull(parts2);
                    if (firstPart2 != null) {
                        messageBody = firstPart2.data;
                    }
                }
                telegramClient.sendMessage(chatId, address, threadId, body, mimeType, messageBody, new SendResultCallback(outgoingMessage, telegramClient, chatIdValue));
                return unitValue;
            }

            case 28: {
                SettingsTranslationActivity settingsTranslationActivity = (SettingsTranslationActivity) target;
                MultiViewAdapter multiViewAdapter = (MultiViewAdapter) payload;
                Iterable models = (Set) value;
                // Nothing is added once the activity is finishing. Otherwise the codes are
                // appended after whatever languages already holds.
                if (!settingsTranslationActivity.isFinishing()) {
                    ArrayList languages = settingsTranslationActivity.languages;
                    models.getClass();
                    ArrayList languageCodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(models, 10));
                    for (TranslateRemoteModel model : (Iterable<TranslateRemoteModel>) models) {
                        String language = model.getLanguage();
                        language.getClass();
                        languageCodes.add(language);
                    }
                    languages.addAll(languageCodes);
                    multiViewAdapter.notifyDataSetChanged();
                }
                return unitValue;
            }

            default: {
                StickerContext stickerContext = (StickerContext) target;
                App app = stickerContext.app;
                LinkedHashMap linkedHashMap = stickerContext.callbacks;
                StickerSet stickerSet = (StickerSet) payload;
                if (Intrinsics.areEqual((Boolean) value, Boolean.TRUE)) {
                    // On success, the unlock time is stored under the set's own key. The set id is
                    // put at the front of the unlocked list, so the newest unlock comes first. The
                    // waiting callback then gets 100.
                    stickerContext.prefs.edit().putLong(stickerSet.getId() + "setUnlocked", System.currentTimeMillis()).apply();
                    ArrayList unlockedIds = new ArrayList<>(stickerContext.getUnlockedSetIds());
                    unlockedIds.add(0, Long.valueOf(stickerSet.getId()));
                    stickerContext.setUnlockedSetIds(unlockedIds);
                    Callback successCallback = (Callback) linkedHashMap.get(Long.valueOf(stickerSet.getId()));
                    if (successCallback != null) {
                        successCallback.invoke(100);
                    }
                    AppHelpers.logEvent(app, App.AnalyticsEvent.StickerSetUnlocked, "stickerSetId", String.valueOf(stickerSet.getId()));
                } else {
                    // On failure, the waiting callback gets -1 and the set's price is added back
                    // to the coin balance. For example, 40 coins and a price of 25 leave 65.
                    Callback failureCallback = (Callback) linkedHashMap.get(Long.valueOf(stickerSet.getId()));
                    if (failureCallback != null) {
                        failureCallback.invoke(-1);
                    }
                    // Unlock failed: refund the set's price.
                    AppPrefs prefs = AppHelpers.getApp(app).getPrefs();
                    int coins = prefs.getCoins();
                    prefs.setCoins(stickerSet.getPrice() + coins);
                }
                // The callback is removed on both outcomes, so each registered callback fires at
                // most once for a set.
                linkedHashMap.remove(Long.valueOf(stickerSet.getId()));
                return unitValue;
            }
        }
    }
}
