/*
 * Packs one of many small jobs into a single Action. A constructor stores a mode and up to three
 * arguments, and invoke() switches on the mode, casts the arguments to the types that branch
 * expects and runs it. The branches start activities, store received SMS in the app's provider,
 * download sticker sets, run FFmpeg, handle MMS push data and record WorkManager progress. Most
 * return UnitValue.INSTANCE, while others return a Boolean, a Uri, an FFmpeg session or null,
 * which the caller must interpret. Callers must put each argument in the slot and type the chosen
 * mode reads, or the casts throw ClassCastException.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.BaseBundle;
import android.os.Handler;
import android.provider.Telephony;
import android.telephony.SmsManager;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkProgressDao;
import androidx.work.impl.model.WorkSpec;

import com.antonkarpenko.ffmpegkit.FFmpegKit;
import com.google.android.mms.MmsException;
import com.google.android.mms.pdu_alt.DeliveryInd;
import com.google.android.mms.pdu_alt.GenericPdu;
import com.google.android.mms.pdu_alt.NotificationInd;
import com.google.android.mms.pdu_alt.PduParser;
import com.google.android.mms.pdu_alt.PduPersister;
import com.google.android.mms.pdu_alt.ReadOrigInd;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.SmsDeliverReceiver;
import com.soltetix.messenger.WapDeliverReceiver;
import com.soltetix.messenger.chat.MmsDetailActivity;
import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.games.Games;
import com.soltetix.messenger.premium.InviteFriendsActivity;
import com.soltetix.messenger.sticker.StickerSet;
import com.soltetix.messenger.utils.ConversationContactCache;
import com.soltetix.messenger.utils.NoInternetView;
import com.soltetix.messenger.utils.OrientationGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import messages.messenger.messages.R;

/**
 * The fields are final, so every call to invoke() reruns the same branch with the same three
 * argument references.
 */
public final class DispatchTask implements Action {
    /**
     * Selects the branch in invoke(): values 0 to 13 have their own case, and every other value
     * falls through to the WorkManager progress branch.
     */
    public final int mode;
    /**
     * The role and type of first, second and third depend on mode; mode 9, for example, reads a
     * Context, a LinkedHashMap of address to body and the received Intent.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Shortcut for mode 8: it stores the activity context as first, the conversation holder as
     * second and the message as third, which matches the casts in that branch.
     */
    public DispatchTask(ConversationHolder conversationHolder, MessageRecord messageRecord, Context context) {
        this.mode = 8;
        this.second = conversationHolder;
        this.third = messageRecord;
        this.first = context;
    }

    @Override // unnamed.Action
    public final Object invoke() {
        int mode = this.mode;
        // Returned by branches that produce no value, so callers can tell them apart from branches
        // that return a Boolean, Uri, session or null.
        UnitValue unitValue = UnitValue.INSTANCE;
        Object thirdArg = this.third;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (mode) {
            case 0: {
                Context context = (Context) firstArg;
                ScoreCategory rewardConfig = (ScoreCategory) secondArg;
                // The reward screen is given the gap between the category limit and the current
                // count; with a limit of 10 and a count of 7 it receives 3.
                context.startActivity(new Intent(context, InviteFriendsActivity.class).putExtra("com.soltetix.messenger.premium.EXTRA_MODE_REWARD", true).putExtra("com.soltetix.messenger.premium.EXTRA_MIN_COUNT", rewardConfig.getLimit() - ((AchievementModel) thirdArg).count));
                return unitValue;
            }
            case 1: {
                AdManager adManager = (AdManager) firstArg;
                Activity activity = (Activity) secondArg;
                Action action = (Action) thirdArg;
                adManager.showInterstitialAd(activity, action);
                return unitValue;
            }
            case 2: {
                TaskRunner taskRunner = (TaskRunner) firstArg;
                Handler handler = (Handler) secondArg;
                ResultHolder resultHolder = (ResultHolder) thirdArg;
                // Runs the task synchronously with a dispatcher bound to the handler and result
                // holder; any exception the task returns is passed back through the same handler.
                Exception exception = taskRunner.execute(new EventDispatcher(1, handler, resultHolder));
                // Returns whether the failure callback was queued, or null when the task returned
                // no exception.
                return exception != null ? Boolean.valueOf(handler.post(new TaskDispatcher2(17, resultHolder, exception))) : null;
            }
            case 3: {
                BaseActivity baseActivity = (BaseActivity) firstArg;
                Integer num = (Integer) secondArg;
                Intent intent = (Intent) thirdArg;
                // The chat-open counter is raised before the launch, whether or not a request code
                // is given.
                baseActivity.getAppInstance().getPrefs().incrementCounter("counterChatOpen");
                // A null request code means no result is expected, so plain startActivity is used.
                if (num != null) {
                    baseActivity.startActivityForResult(intent, num.intValue());
                } else {
                    baseActivity.startActivity(intent);
                }
                return unitValue;
            }
            case 4: {
                Context context = (ChatActivityRef) firstArg;
                Ref.LongRef contentRef = (Ref.LongRef) secondArg;
                ContentValues contentValues = (ContentValues) thirdArg;
                // Inserts into the message list of the thread whose id is held in the shared
                // LongRef, and returns the provider's Uri for the new row.
                return context.getContentResolver().insert(ContentUris.withAppendedId(Provider.THREAD_MESSAGES_URI, contentRef.element), contentValues);
            }
            case 5: {
                GamesFragmentBinding binding = (GamesFragmentBinding) firstArg;
                ArrayList categories = (GamesCategoryList) secondArg;
                GamesFragment gamesFragment = (GamesFragment) thirdArg;
                NoInternetView noInternetView = (NoInternetView) binding.noInternetView;
                RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
                boolean hasGames = false;
                // Stops at the first category with at least one game; an empty category list
                // leaves hasGames false.
                Iterator it = categories.iterator();
                while (it.hasNext()) {
                    if (!((Games.Category) it.next()).getGames().isEmpty()) {
                        hasGames = true;
                        break;
                    }
                }
                int visibility;
                // View.GONE (8) hides the no-internet view whenever any game exists; the view is
                // shown (0, VISIBLE) only when every category is empty and the app reports no
                // connection.
                if (hasGames) {
                    visibility = 8;
                } else {
                    Context context = ((ConstraintLayout) binding.root).getContext();
                    visibility = !AppHelpers.getApp(context).isNetworkConnected() ? 0 : 8;
                }
                noInternetView.setVisibility(visibility);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                OrientationGridLayoutManager orientationGridLayoutManager = layoutManager instanceof OrientationGridLayoutManager ? (OrientationGridLayoutManager) layoutManager : null;
                // Falls back to one span when the layout manager is not an
                // OrientationGridLayoutManager, so widths are then computed for a single column.
                int spanCount = orientationGridLayoutManager != null ? orientationGridLayoutManager.getSpanCount() : 1;
                ArrayList fullCategories = new ArrayList();
                for (Object next : categories) {
                    // Categories with fewer than six games are dropped, which also keeps the
                    // subList(0, 6) below within range.
                    if (((Games.Category) next).getGames().size() >= 6) {
                        fullCategories.add(next);
                    }
                }
                ArrayList items = new ArrayList();
                // Example: category A with 8 games and category B with 3 games give the items [A,
                // A's games 1 to 6], and B is left out.
                for (Object next : fullCategories) {
                    Games.Category category = (Games.Category) next;
                    // Each category is followed by its first six games
                    CollectionsKt.toCollection(CollectionsKt.plus(CollectionsKt.listOf(category), category.getGames().subList(0, 6)), items);
                }
                MultiViewAdapter multiViewAdapter = new MultiViewAdapter(new ArrayList(items));
                // Item widths are computed twice from the span count, once with the flag false and
                // once with it true, and the fragment's current visibility hint is passed on.
                recyclerView.setAdapter(new GamesTabAdapter(multiViewAdapter, "GamesTab", gamesFragment.calculateWidth(spanCount, false), gamesFragment.calculateWidth(spanCount, true), gamesFragment.getUserVisibleHint()));
                return unitValue;
            }
            case 6: {
                Ref.BooleanRef networkState = (Ref.BooleanRef) firstArg;
                ConnectivityManager connectivityManager = (ConnectivityManager) secondArg;
                ConstraintNetworkCallback networkCallback = (ConstraintNetworkCallback) thirdArg;
                // The callback is unregistered only when the shared flag is true; otherwise this
                // branch does nothing.
                if (networkState.element) {
                    Logger.get().debug(ConstraintTags.TAG, "NetworkRequestConstraintController unregister callback");
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
                return unitValue;
            }
            case 7: {
                MessageViewHolder messageViewHolder = (MessageViewHolder) firstArg;
                MessageRecord messageRecord = (MessageRecord) secondArg;
                ConversationContactCache.Contact contact = (ConversationContactCache.Contact) thirdArg;
                Context context = messageViewHolder.itemView.getContext();
                // The detail screen receives the message id and the number of the contact shown in
                // this holder.
                context.startActivity(new Intent(messageViewHolder.itemView.getContext(), (Class<?>) MmsDetailActivity.class).putExtra("com.soltetix.messenger.chat.MmsDetailActivity.MESSAGE_ID", messageRecord.id).putExtra("com.soltetix.messenger.chat.MmsDetailActivity.EXTRA_NUMBER", contact.getNumber()));
                return unitValue;
            }
            case 8: {
                ConversationHolder conversationHolder = (ConversationHolder) secondArg;
                MessageRecord messageRecord = (MessageRecord) thirdArg;
                Context context = (Context) firstArg;
                LinkedHashMap linkedHashMap = conversationHolder.holders;
                long messageId = messageRecord.id;
                // Handles are created lazily, one per message id, and reused on later calls; a
                // null address becomes an empty string.
                if (!linkedHashMap.containsKey(messageId)) {
                    String address = messageRecord.address;
                    linkedHashMap.put(messageId, new MessageHandle(address != null ? address : ""));
                }
                MessageHandle messageHandle = (MessageHandle) linkedHashMap.get(messageId);
                // The context must be a ComponentActivity, or the cast throws.
                messageHandle.open((ComponentActivity) context, new HolderCallback(conversationHolder, 1));
                return unitValue;
            }
            case 9: {
                final Context context = (Context) firstArg;
                LinkedHashMap linkedHashMap = (LinkedHashMap) secondArg;
                Intent intent = (Intent) thirdArg;
                // Each entry maps a sender address to one message body; entries are handled
                // independently, so a blocked sender skips only its own entry.
                Iterator it = linkedHashMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // The block check and the thread lookup use the normalized address, while the
                    // stored row keeps the raw address from the map key.
                    String normalizedAddress = AddressNormalizer.normalize(context, (String) entry.getKey());
                    Context appContext = AppContextHolder.appContext;
                    // Reading the holder before it has been set throws, instead of continuing with
                    // a null context.
                    if (appContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appContext");
                        throw null;
                    }
                    // Blocked senders are checked only when the feature_blockUser resource is
                    // true.
                    if (appContext.getResources().getBoolean(R.bool.feature_blockUser)) {
                        if (AppHelpers.getApp(context).getPrefs().isBlocked(normalizedAddress)) {
                            AppHelpers.logDebug("SmsDeliverReceiver.onReceive", "Ignoring message from blocked number ".concat(normalizedAddress));
                            continue;
                        }
                    }
                    long threadIdForKey = SmsHelper.getThreadIdForKey(context, normalizedAddress);
                    ContentValues contentValues = new ContentValues(10);
                    contentValues.put("type", (Integer) 1);
                    contentValues.put("address", (String) entry.getKey());
                    contentValues.put("body", (String) entry.getValue());
                    contentValues.put("transport_type", (Integer) 0);
                    // A SIM id is stored only on devices with more than one subscription; with a
                    // single SIM the sub_id column is left unset.
                    if (AppHelpers.getApp(context).getSimSubscriptions().size() > 1) {
                        // The subscription may be delivered as an int or a long extra
                        long subscriptionId = -1L;
                        BaseBundle extras = intent.getExtras();
                        if (extras != null) {
                            Object subscription = extras.get("subscription");
                            if (subscription instanceof Integer) {
                                subscriptionId = ((Number) subscription).intValue();
                            } else if (subscription instanceof Long) {
                                subscriptionId = ((Number) subscription).longValue();
                            }
                        }
                        // The subscription_id extra is tried only when the subscription extra is
                        // missing or holds another type, and -1 is stored if both fail; for
                        // example, extras holding subscription_id 2L give sub_id 2.
                        if (subscriptionId == -1L) {
                            BaseBundle fallbackExtras = intent.getExtras();
                            if (fallbackExtras != null) {
                                Object subscription = fallbackExtras.get("subscription_id");
                                if (subscription instanceof Integer) {
                                    subscriptionId = ((Number) subscription).intValue();
                                } else if (subscription instanceof Long) {
                                    subscriptionId = ((Number) subscription).longValue();
                                }
                            }
                        }
                        contentValues.put("sub_id", Long.valueOf(subscriptionId));
                    }
                    Uri insert = context.getContentResolver().insert(ContentUris.withAppendedId(Provider.THREAD_MESSAGES_URI, threadIdForKey), contentValues);
                    // A null Uri means the insert failed, so that entry triggers no analytics
                    // event, no stats update and no follow-up.
                    if (insert != null) {
                        AppHelpers.logEvent(context, App.AnalyticsEvent.MessageReceived, "transport", "SMS", "type", "text/plain");
                        SharedPreferences sharedPreferences = AppHelpers.getApp(context).getPrefs().sharedPreferences;
                        // statsReceived is raised by one for each stored message, starting from 0
                        // when the key is absent.
                        sharedPreferences.edit().putInt("statsReceived", sharedPreferences.getInt("statsReceived", 0) + 1).apply();
                        String lastPathSegment = insert.getLastPathSegment();
                        // The new row id is parsed from the last path segment, so a Uri ending in
                        // /42 gives 42 and a Uri with no segments gives null.
                        Long messageId = lastPathSegment != null ? Long.valueOf(Long.parseLong(lastPathSegment)) : null;
                        // The follow-up action runs on the main thread with the new message id and
                        // the thread id.
                        new Handler(context.getMainLooper()).post(new ActionRunnable(context, messageId, threadIdForKey));
                    }
                }
                return unitValue;
            }
            case 10: {
                StickerSet stickerSet = (StickerSet) firstArg;
                StickerContext stickerContext = (StickerContext) secondArg;
                Context context = stickerContext.app;
                Handler handler = (Handler) thirdArg;
                AppHelpers.logDebug("StickerManager.unlockSet", "Downloading sticker set " + stickerSet.getId());
                // Every sticker has a medium and a large file
                int total = stickerSet.getStickers().size() * 2;
                int index = 0;
                // Even indices fetch the medium file and odd indices the large file of sticker
                // index / 2; with 3 stickers the total is 6, and index 5 is the large file of the
                // third sticker.
                while (index < total) {
                    try {
                        Sticker sticker = (Sticker) stickerSet.getStickers().get(index / 2);
                        Uri stickerUri = index % 2 == 0 ? sticker.mediumUri : sticker.largeUri;
                        // Only https URIs are downloaded; any other scheme is skipped but still
                        // posts progress.
                        if (Intrinsics.areEqual(stickerUri.getScheme(), "https")) {
                            HttpFetcher download = new HttpFetcher(stickerUri.toString());
                            download.execute();
                            int code = download.responseCode;
                            // Any response code outside 2xx aborts the whole set and returns
                            // false; files already saved for earlier stickers stay in filesDir.
                            if (code / 100 != 2) {
                                AppHelpers.logDebug("StickerManager.unlockSet", "Failed to fetch " + stickerUri + ": " + code + " " + download.message);
                                return Boolean.FALSE;
                            }
                            File filesDir = context.getFilesDir();
                            String fileName = index % 2 == 0 ? stickerSet.getMediumFileName(index / 2) : stickerSet.getLargeFileName(index / 2);
                            download.saveTo(new File(filesDir, fileName));
                        }
                        // Progress is posted to the handler after each file, with the current
                        // index and the total.
                        handler.post(new ProgressUpdate(index, stickerContext, stickerSet, total, 1));
                        index++;
                    } catch (Exception e) {
                        AppHelpers.logDebug("StickerManager.unlockSet", "Failed to download sticker set: " + e);
                        return Boolean.FALSE;
                    }
                }
                // Stickers are reloaded only after the loop has covered every file, and then true
                // is returned.
                stickerSet.loadStickers(context);
                return Boolean.TRUE;
            }
            case 11: {
                ConverterTask converterTask = (ConverterTask) firstArg;
                Ref.ObjectRef ffmpegArgs = (Ref.ObjectRef) secondArg;
                File file = (File) thirdArg;
                // Builds an ffmpeg command that reads the converter's output file, inserts the
                // extra arguments and overwrites the target file with -y, then returns the session
                // from FFmpegKit.execute.
                return FFmpegKit.execute("-i " + converterTask.outputFile.getPath() + " " + ffmpegArgs.element + " -y " + file);
            }
            case 12: {
                WapDeliverReceiver wapDeliverReceiver = (WapDeliverReceiver) secondArg;
                Context context = (Context) firstArg;
                Intent intent = (Intent) thirdArg;
                boolean downloadRequested = false;
                // The raw push body from the data extra is parsed; a null PDU means it could not
                // be parsed, and nothing else is done.
                byte[] pushData = intent.getByteArrayExtra("data");
                GenericPdu pdu = new PduParser(pushData, true).parse();
                if (pdu == null) {
                    AppHelpers.logDebug("WapDeliverReceiver.receiveMms", "Invalid PUSH data");
                } else {
                    PduPersister pduPersister = PduPersister.getPduPersister(context);
                    try {
                        int messageType = pdu.getMessageType();
                        // Type 130 is handled as a NotificationInd and types 134 and 136 as
                        // delivery and read reports, following the casts below; any other type is
                        // only logged.
                        if (messageType != 130) {
                            if (messageType != 134 && messageType != 136) {
                                AppHelpers.logDebug("WapDeliverReceiver.receiveMms", "Received unrecognized PDU type=" + pdu.getMessageType());
                            } else {
                                // For type 134 the id is read from a DeliveryInd, and otherwise
                                // from a ReadOrigInd.
                                byte[] messageIdBytes = pdu.getMessageType() == 134 ? ((DeliveryInd) pdu).getMessageId() : ((ReadOrigInd) pdu).getMessageId();
                                String messageId = new String(messageIdBytes, Charsets.UTF_8);
                                // Only a delivery report with status 129 for a message in a known
                                // thread updates the stored row; read reports stop here.
                                if (WapDeliverReceiver.findThreadId(context, messageId) != -1L && pdu instanceof DeliveryInd && ((DeliveryInd) pdu).getStatus() == 129) {
                                    Number messageRowId = WapDeliverReceiver.findMessageId(context, messageId);
                                    if (messageRowId != null) {
                                        long rowId = messageRowId.longValue();
                                        MessageRecord record = SmsHelper.findConversation(context, 1, rowId);
                                        if (record != null) {
                                            ContentValues contentValues = new ContentValues(1);
                                            // Status 2048 is written to the matching message row,
                                            // addressed by its id under MESSAGES_URI.
                                            contentValues.put("status", (Integer) 2048);
                                            context.getContentResolver().update(ContentUris.withAppendedId(Provider.MESSAGES_URI, record.id), contentValues, null, null);
                                        }
                                    }
                                }
                            }
                        } else {
                            NotificationInd notificationInd = (NotificationInd) pdu;
                            byte[] contentLocation = notificationInd.getContentLocation();
                            String locationUrl = null;
                            if (contentLocation != null) {
                                locationUrl = new String(contentLocation, Charsets.UTF_8);
                            }
                            // A content location that is already recorded counts as a duplicate,
                            // and nothing is downloaded.
                            if (locationUrl != null && WapDeliverReceiver.hasContentLocation(context, locationUrl)) {
                                byte[] duplicateLocation = notificationInd.getContentLocation();
                                AppHelpers.logDebug("WapDeliverReceiver.receiveMms", "Skip downloading duplicate message: ".concat(new String(duplicateLocation, Charsets.UTF_8)));
                            } else {
                                // The notification is persisted into the system MMS inbox first,
                                // so its Uri can travel with the download request.
                                Uri notificationUri = pduPersister.persist(pdu, Telephony.Mms.Inbox.CONTENT_URI, false, false, null, -1);
                                String storedLocation = WapDeliverReceiver.getContentLocation(context, notificationUri);
                                // The location stored with the persisted notification is
                                // preferred, the one from the PDU is the fallback, and
                                // MmsException, caught below, is thrown when neither exists.
                                if (storedLocation == null) {
                                    if (locationUrl == null) {
                                        throw new MmsException("Couldn't find MMS content location");
                                    }
                                } else {
                                    locationUrl = storedLocation;
                                }
                                // A random action name for each download lets the receiver
                                // registered below match only this message's completion broadcast.
                                String action = "com.soltetix.messenger.WapDeliverReceiver." + UUID.randomUUID();
                                // From here on the download counts as requested, even if a later step fails
                                downloadRequested = true;
                                ReceiverCallback receiverCallback = new ReceiverCallback(wapDeliverReceiver, 15);
                                // Registered on the application context with RECEIVER_EXPORTED, so
                                // the completion broadcast sent through the PendingIntent can
                                // reach it.
                                ContextCompat.registerReceiver(context.getApplicationContext(), receiverCallback, new IntentFilter(action), ContextCompat.RECEIVER_EXPORTED);
                                File filesDir = context.getFilesDir();
                                File imagesDir = new File(filesDir, "images");
                                if (!imagesDir.exists()) {
                                    imagesDir.mkdirs();
                                }
                                // The downloaded PDU is written to a new random .dat file under
                                // files/images, which is created if missing, and the file is
                                // exposed through the FileProvider.
                                File targetFile = new File(imagesDir, UUID.randomUUID() + ".dat");
                                Uri contentUri = FileProvider.getUriForFile(context, "messages.messenger.messages.fileprovider", targetFile);
                                // The completion broadcast carries the file path, the location,
                                // the triggerPush flag and the persisted notification Uri for the
                                // receiver to read.
                                PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, new Intent(action).putExtra("filePath", targetFile.getPath()).putExtra("locationUrl", locationUrl).putExtra("triggerPush", true).putExtra("notificationIndUri", notificationUri), 335544320);
                                context.grantUriPermission("messages.messenger.messages.fileprovider", contentUri, 2);
                                AppHelpers.logDebug("WapDeliverReceiver.receiveMms", "Requesting MMS download to " + targetFile.getPath() + " from " + locationUrl);
                                // The download is handed to the platform SmsManager, and its
                                // completion is reported through the broadcast PendingIntent.
                                SmsManager.getDefault().downloadMultimediaMessage(context, locationUrl, contentUri, null, broadcast);
                            }
                        }
                    } catch (MmsException e) {
                        AppHelpers.logException("WapDeliverReceiver.receiveMms", e);
                    } catch (RuntimeException e2) {
                        AppHelpers.logException("WapDeliverReceiver.receiveMms", e2);
                    }
                    AppHelpers.logDebug("WapDeliverReceiver.receiveMms", "PUSH Intent processed");
                }
                // True only when the code reached the point of requesting a download.
                return downloadRequested;
            }
            case 13: {
                WifiDirectManager wifiDirectManager = (WifiDirectManager) firstArg;
                WifiP2pManager.Channel channel = (WifiP2pManager.Channel) secondArg;
                Action onSuccess = (Action) thirdArg;
                ((WifiP2pManager) wifiDirectManager.wifiP2pManager).setDnsSdResponseListeners(channel, null, null);
                onSuccess.invoke();
                return unitValue;
            }
            default: {
                // Every mode not listed above records WorkManager progress for the work id passed
                // in second.
                ProgressUpdater progressUpdater = (ProgressUpdater) firstArg;
                UUID uuid = (UUID) secondArg;
                Data progressData = (Data) thirdArg;
                String workSpecId = uuid.toString();
                Logger logger = Logger.get();
                String tag = ProgressUpdater.TAG;
                logger.debug(tag, "Updating progress for " + uuid + " (" + progressData + ")");
                WorkDatabase workDatabase = progressUpdater.database;
                // The lookup and the insert run in one transaction, which is ended exactly once on
                // each path.
                workDatabase.beginTransaction();
                try {
                    WorkSpec workSpec = workDatabase.workSpecDao().getWorkSpec(workSpecId);
                    // A missing WorkSpec is treated as work that has already finished; the
                    // exception is logged and rethrown below.
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // Progress is stored only while the work is RUNNING; in any other state it is
                    // dropped with a warning, and the transaction still commits.
                    if (workSpec.state == WorkInfo.State.RUNNING) {
                        WorkProgress progressEvent = new WorkProgress(workSpecId, progressData);
                        WorkProgressDao progressDao = workDatabase.workProgressDao();
                        progressDao.insert(progressEvent);
                    } else {
                        Logger.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.");
                    }
                    workDatabase.setTransactionSuccessful();
                } catch (Throwable th) {
                    try {
                        Logger.get().error(tag, "Error updating Worker progress", th);
                        throw th;
                    } finally {
                        workDatabase.endTransaction();
                    }
                }
                workDatabase.endTransaction();
                return null;
            }
        }
    }

    /**
     * General constructor; its argument order differs from the one below, so check which slot each
     * mode reads.
     */
    public DispatchTask(Object first, int mode, Object second, Object third) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Used by branches that take a Context and an Intent, such as modes 9 and 12, with the extra
     * object stored as second.
     */
    public DispatchTask(Object second, Context context, Intent intent, int mode) {
        this.mode = mode;
        this.second = second;
        this.first = context;
        this.third = intent;
    }
}
