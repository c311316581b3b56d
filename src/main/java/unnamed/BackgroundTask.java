/*
 * Dispatches a set of unrelated deferred jobs from one Action object. The constructor captures an
 * integer task id and two untyped values, and invoke() casts those values to the types the
 * selected case expects and then runs that job. Ids 0 to 28 each pick their own case, and any
 * other id falls through to the default case, which saves a wallpaper bitmap. Most cases return a
 * unit value, while others return a URI, a row count, a map, an address list, a validation result
 * or a compress flag. Every throwable leaves invoke() unchanged through a generic rethrow, so
 * checked I/O and network exceptions reach the caller without being declared.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.AlarmManagerCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.android.billingclient.api.Purchase;
import com.facebook.common.webp.WebpBitmapFactory;
import com.facebook.imagepipeline.core.ImagePipelineExperiments;
import com.facebook.imagepipeline.platform.PlatformDecoderOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.airmsg.AirMsgChatActivity;
import com.soltetix.messenger.airmsg.AirMsgComm;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.LocationActivity;
import com.soltetix.messenger.chat.MmsDetailActivity;
import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.games.Games;
import com.soltetix.messenger.games.GamesActivity;
import com.soltetix.messenger.main.ProfileActivity;
import com.soltetix.messenger.premium.PremiumActivity;
import com.soltetix.messenger.sticker.StickerSet;
import com.soltetix.messenger.wallpaper.WallpaperPreviewActivity;
import com.ortiz.touch.TouchImageView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import messages.messenger.messages.R;

/**
 * Runs one of several deferred tasks, selected by {@code taskId}, on the two captured values.
 */
public final class BackgroundTask implements Action {

    /**
     * The meaning of this value depends on taskId. It is cast only inside invoke(), so a value of
     * the wrong type fails there with ClassCastException rather than at construction.
     */
    public final Object first;

    /**
     * Second captured value, cast per case like first; for example, it is the completion action in
     * case 0 and the callback that receives false in case 28.
     */
    public final Object second;

    /**
     * Selects the case in invoke(). There is no range check, so any id outside 0 to 28 runs the
     * default wallpaper-saving case.
     */
    public final int taskId;

    /**
     * Stores the three values as given; nothing is validated until invoke() runs.
     */
    public BackgroundTask(int id, Object first, Object second) {
        this.taskId = id;
        this.first = first;
        this.second = second;
    }

    /**
     * Runs the case chosen by taskId on the captured values and returns its result. The same
     * instance can be invoked again and repeats its job, except case 0, whose initialized flag
     * makes every later call do nothing.
     */
    @Override
    public final Object invoke() {
        try {
            switch (this.taskId) {
                case 0: {
                    // Ad startup. The flag is checked and set before anything else, so the
                    // broadcast, the banner reattachment and onDone happen once per manager; a
                    // repeated call skips them all, including onDone.
                    AdManager adManager = (AdManager) this.first;
                    Action onDone = (Action) this.second;
                    UnitValue unitValue = UnitValue.INSTANCE;
                    if (!adManager.initialized) {
                        adManager.initialized = true;
                        LocalBroadcastManager.getInstance(adManager.app).sendBroadcast(new Intent("com.soltetix.messenger.ACTION_ADS_INITIALIZED"));
                        for (AdSlot next : (Collection<AdSlot>) adManager.bannerConfigs.values()) {
                            // Only slots whose container reference still holds a view and that
                            // have a callback are attached again. Slots with a null reference, a
                            // cleared view or no callback are skipped.
                            Reference containerRef = next.containerRef;
                            if (containerRef != null) {
                                ViewGroup viewGroup = (ViewGroup) containerRef.get();
                                if (viewGroup == null) {
                                    continue;
                                } else {
                                    Callback callback = next.callback;
                                    if (callback == null) {
                                        continue;
                                    } else {
                                        next.attach(viewGroup, callback);
                                    }
                                }
                            }
                        }
                        // onDone runs only after every eligible banner has been attached.
                        onDone.invoke();
                    }
                    return unitValue;
                }
                case 1: {
                    // Saves the outgoing text as a new row under the chat's thread URI with status
                    // 32, then tries to send it over the service's connection.
                    String text = (String) this.first;
                    AirMsgChatActivity airMsgChatActivity = (AirMsgChatActivity) this.second;
                    AppHelpers.logDebug("AirMsgChatActivity.sentTextMessage", "AIRMSG Sending ".concat(text));
                    ContentValues contentValues = new ContentValues(10);
                    contentValues.put("type", 2);
                    contentValues.put("status", 32);
                    contentValues.put("address", airMsgChatActivity.address);
                    contentValues.put("body", text);
                    contentValues.put("transport_type", 3);
                    Uri messageUri = airMsgChatActivity.getContentResolver().insert(ContentUris.withAppendedId(Provider.THREAD_MESSAGES_URI, airMsgChatActivity.chatId), contentValues);
                    // A failed messageUri sends nothing and the task returns null.
                    if (messageUri != null) {
                        AppHelpers.logDebug("AirMsgChatActivity.sentTextMessage", "AIRMSG Msg saved as " + messageUri);
                        // With no session, sent stays false, the row keeps status 32 and its URI is
                        // still returned.
                        SocketConnection handshakeSession = airMsgChatActivity.getService().connection;
                        boolean sent = false;
                        if (handshakeSession != null) {
                            AirMsgComm.Companion.Msg msg = new AirMsgComm.Companion.Msg("getthis");
                            msg.setMessage(text);
                            sent = handshakeSession.send(msg);
                        }
                        if (sent) {
                            // The values are cleared so that the update changes only the status,
                            // to 2048, and leaves the fields written by the insert as they were.
                            contentValues.clear();
                            contentValues.put("status", 2048);
                            airMsgChatActivity.getContentResolver().update(messageUri, contentValues, null, null);
                            AppHelpers.logDebug("AirMsgChatActivity.sentTextMessage", "AIRMSG Msg " + messageUri + " sent");
                        }
                        return messageUri;
                    }
                    return null;
                }
                case 2: {
                    // Searches the app data space for the backup file by name and asks for the app
                    // properties, which hold the backup time.
                    Drive drive = (Drive) this.first;
                    ResultHolder resultHolder = (ResultHolder) this.second;
                    UnitValue unitValue = UnitValue.INSTANCE;
                    try {
                        for (File file : ((FileList) drive.files().list().setSpaces("appDataFolder").setQ("name='smsbackup.json'").setFields("files(id,name,mimeType,md5Checksum,size,appProperties)").execute()).getFiles()) {
                            Map<String, String> appProperties = file.getAppProperties();
                            String dateTime;
                            // The first file that carries a dateTime property wins: that file and
                            // its time are posted to the main thread with code 1, and the loop
                            // stops. Files without that property are passed over.
                            if (appProperties != null && (dateTime = appProperties.get("dateTime")) != null) {
                                new Handler(Looper.getMainLooper()).post(new TaskDispatcher(resultHolder, 1, file, dateTime));
                                return unitValue;
                            }
                        }
                        // When no file matches, result code 0 is posted. A failed query or network
                        // error is logged and posts code 1 instead. Every outcome reaches the
                        // holder through the main looper, not on this thread.
                        new Handler(Looper.getMainLooper()).post(new ResultPoster(resultHolder, 0));
                        return unitValue;
                    } catch (Exception e) {
                        AppHelpers.logException("BackupHelper.getLastBackup", e);
                        new Handler(Looper.getMainLooper()).post(new ResultPoster(resultHolder, 1));
                        return unitValue;
                    }
                }
                case 3: {
                    ConstraintTracker tracker = (ConstraintTracker) this.first;
                    ConstraintListener listener = (ConstraintListener) this.second;
                    // The lock makes remove-and-check atomic, so concurrent removals cannot both
                    // trigger or both miss the release. releaseAll runs only when this call really
                    // removed the listener and left the set empty. Removing an unknown
                    // listener never releases.
                    tracker.removeListener(listener);
                    return UnitValue.INSTANCE;
                }
                case 4: {
                    WorkManagerImpl workManager = (WorkManagerImpl) this.first;
                    String name = (String) this.second;
                    // Cancels the named work in one transaction, then reschedules what is pending.
                    CancelWorkRunnable.forName(name, workManager, true).run();
                    return UnitValue.INSTANCE;
                }
                case 5: {
                    // Cancels only the work request with this id, using the same runnable class as
                    // case 4 but keyed by UUID.
                    WorkManagerImpl workManager = (WorkManagerImpl) this.first;
                    UUID uuid = (UUID) this.second;
                    CancelWorkRunnable.forId(uuid, workManager).run();
                    return UnitValue.INSTANCE;
                }
                case 6: {
                    ChatActivity chatActivity = (ChatActivity) this.first;
                    MessageRecord messageRecord = (MessageRecord) this.second;
                    // Opens the message and passes an event dispatcher with code 5 that carries
                    // the same activity and message.
                    MessageSender.openMessage(chatActivity, messageRecord, new EventDispatcher(5, chatActivity, messageRecord));
                    return UnitValue.INSTANCE;
                }
                case 7: {
                    ChatActivity chatActivity = (ChatActivity) this.first;
                    Action action = (Action) this.second;
                    // The exact-alarm check is only made from API 31; below that, scheduling
                    // counts as allowed. The result is only logged, and the action runs in both
                    // cases.
                    AlarmManager alarmManager = (AlarmManager) chatActivity.getSystemService(AlarmManager.class);
                    boolean canSchedule = true;
                    if (Build.VERSION.SDK_INT >= 31) {
                        canSchedule = AlarmManagerCompat.canScheduleExactAlarms(alarmManager);
                    }
                    AppHelpers.logDebug("ChatActivity.checkExactAlarmAndContinue", "Can schedule alarms = " + canSchedule);
                    action.invoke();
                    return UnitValue.INSTANCE;
                }
                case 8: {
                    ChatActivityRef chatActivityRef = (ChatActivityRef) this.first;
                    Ref.ObjectRef messageRef = (Ref.ObjectRef) this.second;
                    // Deletes the message whose id is held in the shared reference and returns the
                    // number of rows removed, boxed as Integer; 0 means that no row matched.
                    return Integer.valueOf(chatActivityRef.getContentResolver().delete(ContentUris.withAppendedId(Provider.MESSAGES_URI, ((MessageRecord) messageRef.element).id), null, null));
                }
                case 9: {
                    // Attaches the captured view to the activity's content view, which is cast to
                    // ViewGroup first.
                    View view = (View) this.first;
                    ChatActivityRef chatActivityRef = (ChatActivity) this.second;
                    ((ViewGroup) chatActivityRef.contentView).addView(view);
                    return UnitValue.INSTANCE;
                }
                case 10: {
                    ChatActivity chatActivity = (ChatActivity) this.first;
                    String number = (String) this.second;
                    // Returns whatever the contact lookup finds for this number, unchanged.
                    return ContactLookup.find(chatActivity, number);
                }
                case 11: {
                    Ref.BooleanRef networkState = (Ref.BooleanRef) this.first;
                    Activity activity = (Activity) this.second;
                    // The prompt is shown only when the shared flag is true; false does nothing.
                    if (networkState.element) {
                        PermissionHelper.show(activity);
                    }
                    return UnitValue.INSTANCE;
                }
                case 12: {
                    ArrayList gameList = (ArrayList) this.first;
                    GamesActivity gamesActivity = (GamesActivity) this.second;
                    // Refills the shared game list for the category named in the launch intent.
                    // The list is cleared first, so games from an earlier fill never remain.
                    gameList.clear();
                    ArrayList categories = gamesActivity.getViewModel().categories;
                    // A linear search finds the first category whose name equals the intent's
                    // category extra. With no match, match stays null and an empty list is added.
                    Object match = null;
                    if (categories != null) {
                        Iterator it = categories.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            Object candidate = it.next();
                            if (Intrinsics.areEqual(((Games.Category) candidate).getName(), gamesActivity.getIntent().getStringExtra("com.soltetix.messenger.GamesActivity.EXTRA_CATEGORY"))) {
                                match = candidate;
                                break;
                            }
                        }
                        Games.Category category = (Games.Category) match;
                        List<Games.Game> games = category != null ? category.getGames() : null;
                        if (games == null) {
                            games = new ArrayList<>();
                        }
                        gameList.addAll(games);
                        Object firstGame = CollectionsKt.firstOrNull(gameList);
                        Games.Game game = firstGame instanceof Games.Game ? (Games.Game) firstGame : null;
                        // The title prefers the first game's local category name, and an empty
                        // list or a null name falls back to the raw intent extra. For example, an
                        // intent extra X whose first game has local name Y gives the title Y.
                        String localCategoryName = game != null ? game.getLocalCategoryName() : null;
                        if (localCategoryName == null) {
                            localCategoryName = gamesActivity.getIntent().getStringExtra("com.soltetix.messenger.GamesActivity.EXTRA_CATEGORY");
                        }
                        gamesActivity.setTitle(localCategoryName);
                        GamesBinding binding = gamesActivity.binding;
                        // A binding that was never set throws the uninitialized-property exception
                        // before the adapter is told to redraw.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView.Adapter adapter = ((RecyclerView) binding.games).getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        return UnitValue.INSTANCE;
                    }
                    // A null category list ends here and throws for games, after the game list has
                    // already been cleared.
                    Intrinsics.throwUninitializedPropertyAccessException("games");
                    throw null;
                }
                case 13:
                    // Cases 13 to 16 each forward both values to a static builder helper and
                    // return its result unchanged.
                    return ImagePipelineExperiments.Builder.e((ImagePipelineExperiments.Builder) this.first, (WebpBitmapFactory.WebpErrorLogger) this.second);
                case 14:
                    return ImagePipelineExperiments.Builder.b((ImagePipelineExperiments.Builder) this.first, (ImagePipelineExperiments.ProducerFactoryMethod) this.second);
                case 15:
                    return ImagePipelineExperiments.Builder.G((ImagePipelineExperiments.Builder) this.first, (WebpBitmapFactory) this.second);
                case 16:
                    return ImagePipelineExperiments.Builder.t((ImagePipelineExperiments.Builder) this.first, (PlatformDecoderOptions) this.second);
                case 17: {
                    SerialDescriptorBase serialDescriptorBase = (SerialDescriptorBase) this.first;
                    JsonConfig jsonConfig = (JsonConfig) this.second;
                    // Builds a map from each alternative JSON name to the index of the element
                    // that declares it. For example, element 0 with names a and b and element 1
                    // with name c give {a=0, b=0, c=1}, in element order.
                    Map linkedHashMap = new LinkedHashMap();
                    JsonNamesCheck.checkDescriptor(jsonConfig, serialDescriptorBase);
                    int elementsCount = serialDescriptorBase.getElementsCount();
                    for (int index = 0; index < elementsCount; index++) {
                        // Only annotations that are JsonNames instances are kept for the count
                        // below.
                        Iterable elementAnnotations = serialDescriptorBase.getElementAnnotations(index);
                        ArrayList jsonNamesAnnotations = new ArrayList();
                        for (Object t : elementAnnotations) {
                            if (t instanceof JsonNames) {
                                jsonNamesAnnotations.add(t);
                            }
                        }
                        // Only an element with exactly one JsonNames annotation contributes names; none
                        // or several means the element is ignored.
                        Object annotation = jsonNamesAnnotations.size() == 1 ? jsonNamesAnnotations.get(0) : null;
                        JsonNames jsonNames = (JsonNames) annotation;
                        if (jsonNames != null) {
                            String[] names = jsonNames.names();
                            if (names != null) {
                                for (String name : names) {
                                    // The label only affects the wording of the error message:
                                    // enum descriptors say enum value and all others say property.
                                    String kindLabel = Intrinsics.areEqual(serialDescriptorBase.getKind(), SerialKind.ENUM) ? "enum value" : "property";
                                    // A name claimed twice aborts with JsonException naming both elements,
                                    // even when one element lists the same name twice; nothing is
                                    // returned then.
                                    if (linkedHashMap.containsKey(name)) {
                                        throw new JsonException("The suggested name '" + name + "' for " + kindLabel + ' ' + serialDescriptorBase.getElementName(index) + " is already one of the names for " + kindLabel + ' ' + serialDescriptorBase.getElementName(((Number) MapsKt.getValue(linkedHashMap, name)).intValue()) + " in " + serialDescriptorBase);
                                    }
                                    linkedHashMap.put(name, Integer.valueOf(index));
                                }
                            }
                        }
                    }
                    // When no element declares a name, the shared empty map is returned instead of the new one.
                    if (linkedHashMap.isEmpty()) {
                        return MapsKt.emptyMap();
                    }
                    return linkedHashMap;
                }
                case 18: {
                    LocationActivity locationActivity = (LocationActivity) this.first;
                    LatLng latLng = (LatLng) this.second;
                    // Asks the geocoder for at most one address at these coordinates. The call is
                    // synchronous, so the task blocks until it returns.
                    return new Geocoder(locationActivity).getFromLocation(latLng.latitude, latLng.longitude, 1);
                }
                // Binds the message into the conversation holder.
                case 19:
                    ((ConversationHolder) this.first).bindMessage((MessageRecord) this.second);
                    return UnitValue.INSTANCE;
                case 20: {
                    // Exports an attachment's bytes to shared storage and returns the new content
                    // URI. When the insert fails it returns null and writes nothing.
                    View view = (View) this.first;
                    MessagePart part = (MessagePart) this.second;
                    Context context = view.getContext();
                    // The display name is the current date and time in the app's format, so two
                    // saves within the same formatted instant get the same name.
                    String displayName = App.dateTimeFormat.format(new Date());
                    String mimeType = part.contentType;
                    ContentValues values = new ContentValues();
                    Uri target;
                    // Images and videos go to their media collections. Anything else goes to
                    // Downloads: through MediaStore from API 29, and through a MediaStore Files
                    // row for the public Downloads directory below that.
                    if (mimeType.startsWith("image/")) {
                        target = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if (mimeType.startsWith("video/")) {
                        target = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if (Build.VERSION.SDK_INT >= 29) {
                        target = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                    } else {
                        // A Files row names its file in the public Downloads directory itself.
                        target = MediaStore.Files.getContentUri("external");
                        values.put("_data", new java.io.File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), displayName).getPath());
                    }
                    ContentResolver contentResolver = context.getContentResolver();
                    values.put("_display_name", displayName);
                    values.put("mime_type", mimeType);
                    // From API 29, a relative path picks the public folder: Pictures for images,
                    // Movies for videos and Downloads for everything else.
                    if (Build.VERSION.SDK_INT >= 29) {
                        String directory = Environment.DIRECTORY_DOWNLOADS;
                        if (mimeType.startsWith("image/")) {
                            directory = Environment.DIRECTORY_PICTURES;
                        } else if (mimeType.startsWith("video/")) {
                            directory = Environment.DIRECTORY_MOVIES;
                        }
                        values.put("relative_path", directory);
                    }
                    Uri uri = contentResolver.insert(target, values);
                    if (uri != null) {
                        // The stream is closed after flushing. If writing throws, closeFinally
                        // closes the stream with the error attached and the error is rethrown.
                        OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
                        if (outputStream != null) {
                            try {
                                outputStream.write(part.data);
                                outputStream.flush();
                            } catch (Throwable th) {
                                CloseableKt.closeFinally(outputStream, th);
                                throw th;
                            }
                            outputStream.close();
                        }
                    }
                    return uri;
                }
                case 21: {
                    MessageRecord messageRecord = (MessageRecord) this.first;
                    MmsDetailActivity mmsDetailActivity = (MmsDetailActivity) this.second;
                    // Starts the message download for the detail screen, passing false as the
                    // second argument.
                    messageRecord.download(mmsDetailActivity, false);
                    return UnitValue.INSTANCE;
                }
                case 22: {
                    MmsDetailActivity activity = (MmsDetailActivity) this.first;
                    MessagePart part = (MessagePart) this.second;
                    DateFormat timeFormat = MessageDates.TIME_FORMAT;
                    MmsDetailBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Shows the part as an image in the zoomable view; a binding that was never
                    // set throws first.
                    MediaViewHelper.setImage((TouchImageView) binding.imageView, part);
                    return UnitValue.INSTANCE;
                }
                case 23: {
                    List<Object> list = (List) this.first;
                    Context context3 = (Context) this.second;
                    // Validates each purchase on the server and folds the replies into one result.
                    // The result is seeded with an empty error, an empty message and expiry 0.
                    PremiumActivity.Companion.PurchaseValidatorResponse purchaseValidatorResponse = new PremiumActivity.Companion.PurchaseValidatorResponse("", "", 0L);
                    for (Object obj3 : list) {
                        String str;
                        // Entries that are not Purchase objects, or that lack a first product id
                        // or a token, are skipped without changing the result.
                        if (!(obj3 instanceof Purchase)) {
                            str = null;
                        } else {
                            str = (String) CollectionsKt.firstOrNull(((Purchase) obj3).getProducts());
                        }
                        if (str != null) {
                            Purchase holder;
                            if (obj3 instanceof Purchase) {
                                holder = (Purchase) obj3;
                            } else {
                                holder = null;
                            }
                            if (holder != null) {
                                String purchaseToken = holder.getPurchaseToken();
                                if (purchaseToken != null) {
                                    try {
                                        int i11 = App.pendingIntentFlags;
                                        AppHelpers.logPersistent(context3, "IAB Validating " + str);
                                        Context appContext = AppContextHolder.appContext;
                                        if (appContext == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("appContext");
                                            throw null;
                                        }
                                        String url = appContext.getString(R.string.config_urlIab);
                                        // The request carries checkReceipt, the package name, the
                                        // product id and the token as parameters. prepare() is
                                        // called before the reply is opened.
                                        HttpFetcher holder2 = new HttpFetcher(Objects.requireNonNull(url));
                                        Map params = holder2.params;
                                        params.put("checkReceipt", "");
                                        params.put("app", context3.getPackageName());
                                        params.put("sku", str);
                                        params.put("token", purchaseToken);
                                        holder2.prepare();
                                        Object fromJson;
                                        // The fetcher is closed whether or not reading the reply succeeds.
                                        try {
                                            InputStream open = holder2.open();
                                            try {
                                                fromJson = new Gson().fromJson(new InputStreamReader(open), PremiumActivity.Companion.PurchaseValidatorResponse.class);
                                            } catch (Throwable th2) {
                                                if (open != null) {
                                                    try {
                                                        open.close();
                                                    } catch (Throwable th3) {
                                                        th2.addSuppressed(th3);
                                                    }
                                                }
                                                throw th2;
                                            }
                                            if (open != null) {
                                                open.close();
                                            }
                                        } catch (Throwable th) {
                                            holder2.close();
                                            throw th;
                                        }
                                        holder2.close();
                                        PremiumActivity.Companion.PurchaseValidatorResponse purchaseValidatorResponse2 = (PremiumActivity.Companion.PurchaseValidatorResponse) fromJson;
                                        // A reply with expiry 0 counts as invalid. Errors are
                                        // appended only while no valid purchase has been kept, and
                                        // trim drops the leading newline of the first entry, so
                                        // starting from empty the error becomes
                                        // purchase_not_valid.
                                        if (purchaseValidatorResponse2.getExpires() == 0L) {
                                            if (purchaseValidatorResponse.getExpires() == 0L) {
                                                StringBuilder sb = new StringBuilder();
                                                sb.append(purchaseValidatorResponse.getError());
                                                sb.append("\npurchase_not_valid");
                                                purchaseValidatorResponse.setError(StringsKt.trim(sb.toString()).toString());
                                                StringBuilder sb2 = new StringBuilder();
                                                sb2.append(purchaseValidatorResponse.getMsg());
                                                sb2.append("\nPurchase ");
                                                sb2.append(str);
                                                sb2.append('/');
                                                sb2.append(purchaseToken);
                                                sb2.append(" is not valid");
                                                purchaseValidatorResponse.setMsg(StringsKt.trim(sb2.toString()).toString());
                                                AppHelpers.logPersistent(context3, "IAB " + str + " failed " + purchaseValidatorResponse2);
                                            }
                                        } else {
                                            AppHelpers.logPersistent(context3, "IAB " + str + " expires " + new Date(purchaseValidatorResponse2.getExpires()));
                                            // A valid reply replaces the result only when it
                                            // expires later. For example, replies expiring at 1000
                                            // and then 2000 leave the 2000 reply. Replacing
                                            // discards the errors gathered so far, because the
                                            // reply object itself becomes the result, and later
                                            // failures add nothing once a valid reply is kept.
                                            if (purchaseValidatorResponse2.getExpires() > purchaseValidatorResponse.getExpires()) {
                                                purchaseValidatorResponse = purchaseValidatorResponse2;
                                            }
                                        }
                                    } catch (Exception e2) {
                                        // A failed request or parse is recorded like an invalid
                                        // reply: the exception class name goes into error and its
                                        // message into msg. The loop then moves on to the next
                                        // purchase.
                                        if (purchaseValidatorResponse.getExpires() == 0L) {
                                            StringBuilder sb3 = new StringBuilder();
                                            sb3.append(purchaseValidatorResponse.getError());
                                            sb3.append('\n');
                                            sb3.append(e2.getClass().getSimpleName());
                                            purchaseValidatorResponse.setError(StringsKt.trim(sb3.toString()).toString());
                                            StringBuilder sb4 = new StringBuilder();
                                            sb4.append(purchaseValidatorResponse.getMsg());
                                            sb4.append("\nPurchase verification of ");
                                            sb4.append(str);
                                            sb4.append('/');
                                            sb4.append(purchaseToken);
                                            sb4.append(" failed: ");
                                            sb4.append(e2.getMessage());
                                            purchaseValidatorResponse.setMsg(StringsKt.trim(sb4.toString()).toString());
                                        }
                                        int i12 = App.pendingIntentFlags;
                                        AppHelpers.logPersistent(context3, "IAB " + str + " failed " + e2);
                                    }
                                }
                            }
                        }
                    }
                    // An empty list, or one with no checkable purchases, returns the seed with
                    // empty strings and expiry 0.
                    return purchaseValidatorResponse;
                }
                case 24: {
                    ProfileActivity profileActivity = (ProfileActivity) this.first;
                    Uri uri = (Uri) this.second;
                    // Loads the picked image as a bitmap, bypassing the memory and disk caches,
                    // and center-crops it to a square of the avatar size. submit().get() blocks
                    // until decoding finishes, so this case must not run on the main thread.
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(profileActivity).asBitmap().load(uri);
                    RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                    int dimension = (int) profileActivity.getResources().getDimension(R.dimen.avatarSize);
                    RequestOptions sizedOptions = requestOptions.override(dimension, dimension);
                    Bitmap bitmap = requestBuilder.apply(sizedOptions.centerCrop()).submit().get();
                    // The result overwrites profile.png in the app's files directory. PNG is
                    // lossless, so the quality value has no effect, and the returned Boolean is
                    // the success flag from compress.
                    java.io.File file = new java.io.File(profileActivity.getFilesDir(), "profile.png");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    Boolean compress;
                    try {
                        compress = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } catch (Throwable th4) {
                        CloseableKt.closeFinally(fileOutputStream, th4);
                        throw th4;
                    }
                    fileOutputStream.close();
                    return compress;
                }
                case 25: {
                    EventDispatcher eventDispatcher = (EventDispatcher) this.first;
                    ConnectivityManager connectivityManager = (ConnectivityManager) this.second;
                    // Under the shared lock, the dispatcher is removed. Whenever the map is empty
                    // afterwards, the shared network callback is unregistered, and the cached
                    // network, cached callback and registered flag are reset so that a later
                    // registration starts over.
                    synchronized (SharedNetworkCallback.lock) {
                        Map map = SharedNetworkCallback.callbacks;
                        map.remove(eventDispatcher);
                        if (map.isEmpty()) {
                            Logger.get().debug(ConstraintTags.TAG, "NetworkRequestConstraintController unregister shared callback");
                            connectivityManager.unregisterNetworkCallback(SharedNetworkCallback.networkCallback);
                            SharedNetworkCallback.pendingNetwork = null;
                            SharedNetworkCallback.pendingCallback = null;
                            SharedNetworkCallback.isRegistered = false;
                        }
                    }
                    return UnitValue.INSTANCE;
                }
                case 26: {
                    Ref.ObjectRef setsRef = (Ref.ObjectRef) this.first;
                    StickerContext stickerContext = (StickerContext) this.second;
                    ArrayList stickerSets = (ArrayList) setsRef.element;
                    // Loads stickers for every set after the first ten. subList needs at least ten
                    // sets and throws otherwise.
                    for (Object set : stickerSets.subList(10, stickerSets.size())) {
                        ((StickerSet) set).loadStickers(stickerContext.app);
                    }
                    return UnitValue.INSTANCE;
                }
                case 27: {
                    StickerSet stickerSet = (StickerSet) this.first;
                    Context context = ((StickerContext) this.second).app;
                    // Deletes the medium and large file for each sticker index. The result of
                    // delete is ignored, so files that are already missing do not stop the loop.
                    int size = stickerSet.getStickers().size();
                    for (int index = 0; index < size; index++) {
                        new java.io.File(context.getFilesDir(), stickerSet.getMediumFileName(index)).delete();
                        new java.io.File(context.getFilesDir(), stickerSet.getLargeFileName(index)).delete();
                    }
                    return UnitValue.INSTANCE;
                }
                case 28: {
                    TelegramTask telegramTask = (TelegramTask) this.first;
                    Callback callback = (Callback) this.second;
                    // Shuts the client down, records it as off in preferences and reports false to
                    // the callback, in that order.
                    App app = telegramTask.app;
                    app.getTelegram().close();
                    PrefsUtils.putBoolean(app.getPrefs().sharedPreferences, "telegramOn", false);
                    callback.invoke(Boolean.FALSE);
                    return UnitValue.INSTANCE;
                }
                default: {
                    WallpaperPreviewActivity wallpaperPreviewActivity = (WallpaperPreviewActivity) this.first;
                    Bitmap bitmap = (Bitmap) this.second;
                    Map map2 = WallpaperDataStore.wallpapers;
                    // Saves the previewed wallpaper bitmap as JPEG at quality 90 to the file for
                    // this number and returns the success flag from compress. A number that was
                    // never set throws before any file is opened.
                    String number = wallpaperPreviewActivity.number;
                    if (number != null) {
                        java.io.File fileFor = WallpaperUri.fileFor(wallpaperPreviewActivity, number);
                        FileOutputStream outputStream = new FileOutputStream(fileFor);
                        Boolean compressed;
                        try {
                            compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(outputStream, th);
                            throw th;
                        }
                        outputStream.close();
                        return compressed;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("number");
                        throw null;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves here unchanged. The throw keyword only
            // satisfies the compiler, because rethrowUnchecked never returns.
            throw rethrowUnchecked(thrown);
        }
    }

    // Lets checked exceptions from the tasks escape invoke() without being declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so nothing is checked and the original throwable is
        // thrown as it is. At the call site T is inferred as RuntimeException, which is why no
        // throws clause is needed there.
        throw (T) thrown;
    }
}
