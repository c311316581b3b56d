/*
 * Shows one conversation, addressed by the scheme-specific part of an sms, smsto, mms or mmsto
 * intent URI, and sends from it either through the Telegram client (when enabled and online) or as
 * SMS/MMS through sendSms. onCreate builds the view binding, normalizes the address, and resolves
 * the thread ID through cursor loader 2 or the background lookup in loadConversation; setThreadId
 * then marks the thread read and refreshes the fragments. Content that cannot go out yet waits in
 * pendingMessage until the app is the default SMS app or loader 2 finishes, and Uri or VCard
 * values survive recreation. updateColors and updateBackground re-derive colors, wallpaper, camera
 * or video from the secret-chat, walking-mode and wallpaper prefs, and run again after each
 * toggle. Request codes 5 to 9 link each startActivityForResult or role request to its branch in
 * onActivityResult.
 */
package com.soltetix.messenger.chat;

import androidx.viewbinding.ViewBindings;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.AlarmManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.db.SyncService;
import com.soltetix.messenger.premium.PremiumDialogActivity;
import com.soltetix.messenger.secretchat.SecretChatDialog;
import com.soltetix.messenger.utils.ConversationContactCache;
import com.soltetix.messenger.utils.ImeEditText;
import com.soltetix.messenger.utils.InfoBanner;
import com.soltetix.messenger.utils.QuickReplyView;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.VCardVersion;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import messages.messenger.messages.R;

import unnamed.Action;
import unnamed.ActionCallback;
import unnamed.AddressNormalizer;
import unnamed.AppContextHolder;
import unnamed.AttachmentHelper;
import unnamed.BackgroundTask;
import unnamed.BiFunctionType;
import unnamed.CameraSurfaceCallback;
import unnamed.ChatActivityRef;
import unnamed.ChatBinding;
import unnamed.ChatCallback;
import unnamed.ChatClickListener;
import unnamed.ChatHeadHelper;
import unnamed.ChatIds;
import unnamed.ChatInputBinding;
import unnamed.ChatRunnable;
import unnamed.ChatTabsFragment;
import unnamed.ChoiceDialog;
import unnamed.ColorAwareFragment;
import unnamed.ColorUtils;
import unnamed.ContactViews;
import unnamed.ConversationHolder;
import unnamed.ConversationLoadedCallback;
import unnamed.DateTimePickerDialog;
import unnamed.DialogBuilder2;
import unnamed.InviteClickListener;
import unnamed.MessagePart;
import unnamed.MessageRecord;
import unnamed.PageCallbackInvoker;
import unnamed.PendingShare;
import unnamed.ReceiverCallback;
import unnamed.RecipientCallback;
import unnamed.SecretChatInfo;
import unnamed.SecretChatManager;
import unnamed.SendResultCallback;
import unnamed.SimChoiceListener;
import unnamed.SmsHelper;
import unnamed.StickerSetOpener;
import unnamed.StickerTabsBinding;
import unnamed.TaskDispatcher2;
import unnamed.TelegramRequiredCallback;
import unnamed.TelegramStateReceiver;
import unnamed.TelegramUserCallback;
import unnamed.TimeoutChoiceListener;
import unnamed.ViewAnimator;
import unnamed.WallpaperDataStore;

public class ChatActivity extends ChatActivityRef implements LoaderManager.LoaderCallbacks<Cursor>, TelegramRequiredCallback {
    public static final int NO_VALUE = 0;
    /**
     * Inline views waiting for extraContainer to empty, in arrival order: addInlineView appends
     * here while a view is showing, and showNextInlineView takes the head once the shown view is
     * removed.
     */
    public final ArrayList<View> pendingViews = new ArrayList<View>();
    /**
     * Holds contacts from onContactsResolved; after a request-9 result its items are taken,
     * cleared and dispatched again with the stored sendAll flag.
     */
    public final PendingShare pendingShare = new PendingShare();
    /**
     * Preview callback for the walking-mode camera on surfaceView. updateBackground removes the
     * previous one before adding a fresh one, so repeated calls never stack callbacks on the same
     * holder.
     */
    public SurfaceHolder.Callback surfaceCallback;
    /** The video wallpaper's surface callback (the camera has surfaceCallback). */
    public SurfaceHolder.Callback videoCallback;
    /**
     * Assigned once in onCreate after every required view is found; all other methods except
     * showSnackbar use it without a null check, so they must run after onCreate.
     */
    public ChatBinding binding;
    /**
     * Built in onCreate from the normalized address and getRecipientNames(), with no photo URI,
     * and handed to the messages fragment.
     */
    public ConversationContactCache.Contact contact;
    /**
     * Recomputed by updateColors and pushed to the adapter, input fragment, toolbar, banner and,
     * in onPageSelected, to the sticker and color-aware pages.
     */
    public int accentColor;
    /**
     * Action view from styleMenuAction; a non-null value on a later onCreateOptionsMenu marks the
     * menu as built before, which skips the delayed hint there.
     */
    public View walkingModeButton;
    public View secretChatButton;
    /**
     * Row count from favourites loader 3; above zero, onPrepareOptionsMenu shows the full heart
     * icon.
     */
    public int favouritesCount;
    /**
     * Non-null means a video wallpaper player is attached; updateBackground releases it whenever
     * the chosen background is not a video, and onPause always does.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Checked for null by showInviteBanner and onTelegramRequired; it is separate from the
     * inherited chatId that setThreadId writes.
     */
    public Long threadId;
    /**
     * Opened in the walking branch of updateBackground and released on pause or when the
     * background stops being walking mode; the flash menu works only while it is non-null.
     */
    public Camera camera;
    /**
     * Zero disables both invite banners in showInviteBanner; otherwise the ID is compared with the
     * stored lists of already-shown contacts.
     */
    public long inviteId;
    public TelegramStateReceiver telegramStateReceiver;
    /**
     * Registered in onCreate for ACTION_TELEGRAM_ONOFF on the local broadcast manager and
     * unregistered in onDestroy.
     */
    public final ReceiverCallback telegramOnOffReceiver = new ReceiverCallback(this, 5);
    /**
     * Content waiting to be sent (a Uri, a parsed VCard or an object passed to sendPending); only
     * Uri and VCard values are written by onSaveInstanceState, so other types are lost on
     * recreation.
     */
    public Object pendingMessage;
    /**
     * Zero means send now; a future epoch time in milliseconds makes sendSms store the message as
     * type 6 and makes runWithExactAlarmPermission check exact-alarm access first.
     */
    public long scheduledTime;
    /**
     * Attachment to save once WRITE_EXTERNAL_STORAGE is granted for request code 2 in
     * onRequestPermissionsResult.
     */
    public MessagePart pendingAttachment;

    @Override
    public final void sendPending(Object pending) {
        if (AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_blockUser) && getAppInstance().getPrefs().isBlocked(address)) {
            getAppInstance().getPrefs().setBlocked(address, false);
            getContentResolver().notifyChange(Provider.MESSAGES_URI, null);
            final ChatInputFragment fragment = getInputFragment();
            if (fragment != null) {
                fragment.setBlocked(false);
            }
            final ChatMenuFragment menuFragment = getMenuFragment();
            if (menuFragment != null) {
                menuFragment.updateBlockButton(this);
            }
        }
        if (!getAppInstance().isDefaultSmsApp()) {
            pendingMessage = pending;
            getAppInstance().requestDefaultSmsApp(this, 6);
            return;
        }
        super.sendPending(pending);
    }

    @Override
    public final void sendMessage(String text, String contentType, byte[] data) {
        final ChatMessagesFragment fragment = getMessagesFragment();
        if (fragment != null) {
            fragment.clearSelection();
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        if (getAppInstance().getTelegram().isEnabled() && getAppInstance().isNetworkConnected()) {
            getAppInstance()
                    .getTelegram()
                    .sendMessage(
                            threadId, address, chatId, text, contentType, data, new SendResultCallback(this, text, contentType, data));
            return;
        }
        final ChatInputFragment inputFragment = getInputFragment();
        sendSms(
                (inputFragment != null) ? inputFragment.subscriptionId : -1,
                text,
                data,
                contentType);
    }

    @Override
    public final void forEachRecipient(final String message) {
        if (message.length() == 0) {
            return;
        }
        final List<String> parts = StringsKt.split(address, new String[] {" "}, false, 0);
        final ArrayList<String> recipients = new ArrayList<String>(parts);
        final Ref.ObjectRef holder = new Ref.ObjectRef();
        holder.element = new RecipientCallback(this, recipients, holder);
        while (!recipients.isEmpty()) {
            ((BiFunctionType) holder.element).invoke(recipients.remove(0), message);
        }
    }

    /**
     * Only one inline view is shown at a time: the first fills the empty container and later ones
     * queue in pendingViews.
     */
    public final void addInlineView(final View view) {
        if (binding.extraContainer.getChildCount() == 0) {
            binding.extraContainer.addView(view);
        } else {
            pendingViews.add(view);
        }
    }

    /**
     * The check applies only to a future scheduledTime on Android 12 or later; immediate sends and
     * older systems run the action at once. Without exact-alarm access the action is parked in
     * pendingAction as a BackgroundTask and the system settings screen opens. If that screen
     * cannot start, the parked action is dropped and the exception logged, and the action never
     * runs.
     */
    public final void runWithExactAlarmPermission(final Action action) {
        if (scheduledTime > System.currentTimeMillis() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            final AlarmManager alarmManager = getSystemService(AlarmManager.class);
            if (!AlarmManagerCompat.canScheduleExactAlarms(alarmManager)) {
                final Intent intent =
                        new Intent(
                                "android.settings.REQUEST_SCHEDULE_EXACT_ALARM",
                                Objects.requireNonNull(Uri.parse("package:" + getPackageName())));
                final BackgroundTask task = new BackgroundTask(7, this, action);
                // With a lock code set, lastTimestamp is set 60000 ms (one minute) ahead of now
                // before leaving for settings.
                if (getAppInstance().getPrefs().getLockCode() != null) {
                    getAppInstance().lastTimestamp = System.currentTimeMillis() + 60000L;
                }
                try {
                    pendingAction = task;
                    startActivity(intent);
                } catch (final Exception e) {
                    pendingAction = null;
                    AppHelpers.logException("BaseActivity.startDialogActivity", e);
                }
                return;
            }
        }
        action.invoke();
    }

    /**
     * Nothing happens unless the address is a valid phone number and no inline view is showing.
     * Two stored lists are read: getShownContacts for the Telegram invite and the comma-separated
     * telegramShownContactIds string for the free-messages banner, so "5,9" becomes [5, 9] and an
     * empty string gives an empty list.
     */
    public final void showInviteBanner() {
        if (!AppHelpers.isValidPhone(address, false) || getInlineView() != null) {
            return;
        }
        final ArrayList shownIds = getAppInstance().getPrefs().getShownContacts();
        ArrayList<Long> shownIdsFree = null;
        final String ids = getAppInstance().getPrefs().sharedPreferences.getString("telegramShownContactIds", "");
        if (ids != null && ids.length() > 0) {
            shownIdsFree = new ArrayList<Long>();
            for (final String s : (List<String>) StringsKt.split(ids, new String[] {","}, false, 0)) {
                final Long id = Long.parseLong(s);
                shownIdsFree.add(id);
            }
        }
        if (shownIdsFree == null) shownIdsFree = new ArrayList<Long>();
        // The invite banner needs Telegram enabled and online, a non-zero inviteId, no threadId
        // yet, and an ID not already in the shown list; its two buttons share that list through
        // InviteClickListener.
        if (getAppInstance().getTelegram().isEnabled()
                && getAppInstance().isNetworkConnected()
                && inviteId != 0L
                && threadId == null
                && !shownIds.contains(inviteId)) {
            final View view =
                    getLayoutInflater()
                            .inflate(R.layout.view_chat_invite, binding.extraContainer, false);
            ContactViews.bindContact(
                    null,
                    ((ImageView) view.findViewById(R.id.imageView_avatar)),
                    getContact().getName(),
                    getContact().getNumber(),
                    getContact().getPhotoUri(),
                    null);
            ((TextView) view.findViewById(R.id.textView_text))
                    .setText(
                            Html.fromHtml(
                                    ViewAnimator.getString(
                                            view.getContext(),
                                            R.string.chat_invitation_text,
                                            getContact().getName()),
                                    0));
            view.findViewById(R.id.button_invite)
                    .setOnClickListener(new InviteClickListener(this, shownIds));
            view.findViewById(R.id.button_close)
                    .setOnClickListener(new InviteClickListener(shownIds, this, 1));
            addInlineView(view);
        } else if (!getAppInstance().getTelegram().isEnabled()
                && inviteId != 0L
                && !shownIdsFree.contains(inviteId)) {
            final View view =
                    getLayoutInflater()
                            .inflate(R.layout.view_chat_invite, binding.extraContainer, false);
            ContactViews.bindContact(
                    null,
                    ((ImageView) view.findViewById(R.id.imageView_avatar)),
                    getContact().getName(),
                    getContact().getNumber(),
                    getContact().getPhotoUri(),
                    null);
            ((TextView) view.findViewById(R.id.textView_text))
                    .setText(
                            Html.fromHtml(
                                    ViewAnimator.getString(
                                            view.getContext(),
                                            R.string.chat_telegram_text,
                                            getContact().getName()),
                                    0));
            ((Button) view.findViewById(R.id.button_invite)).setText(R.string.app_next);
            view.findViewById(R.id.button_invite)
                    .setOnClickListener(new InviteClickListener(shownIdsFree, this, 2));
            view.findViewById(R.id.button_close)
                    .setOnClickListener(new InviteClickListener(shownIdsFree, this, 3));
            view.setTag("ChatActivity.TAG_FREE_MESSAGES");
            addInlineView(view);
        }
    }

    /**
     * Resolves the Telegram user ID for the address and contact name only while enabled, online
     * and tryCount is below 5, so calls with 0 to 4 proceed and 5 stops; the callback receives the
     * count.
     */
    public final void loadTelegramUser(final int tryCount) {
        if (getAppInstance().getTelegram().isEnabled()
                && getAppInstance().isNetworkConnected()
                && tryCount < 5) {
            AppHelpers.logDebug("ChatActivity.loadTelegramUser", "Loading telegram user ID");
            getAppInstance()
                    .getTelegram()
                    .resolveUserId(
                            address,
                            getContact().getName(),
                            new TelegramUserCallback(this, tryCount, 0));
        }
    }

    public final ConversationContactCache.Contact getContact() {
        return contact;
    }

    /** The contact's name of the address, or with several recipients each one's, joined by ", ". */
    public final String getRecipientNames() {
        final List<String> recipients = SmsHelper.getRecipients(address);
        if (recipients == null) {
            return AddressNormalizer.displayName(this, address);
        }
        final ArrayList<String> names = new ArrayList<String>();
        for (final String recipient : recipients) {
            names.add(AddressNormalizer.displayName(this, recipient));
        }
        return String.join(", ", names);
    }

    public final View getInlineView() {
        // Returns the first child of extraContainer, or null when it is empty; showInviteBanner
        // treats a non-null result as a banner already showing.
        return (binding.extraContainer.getChildCount() > 0) ? binding.extraContainer.getChildAt(0) : null;
    }

    public final ChatMenuFragment getMenuFragment() {
        // Null when the menu fragment slot holds nothing or another fragment type, so callers must
        // check.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_menu);
        return fragment instanceof ChatMenuFragment ? (ChatMenuFragment) fragment : null;
    }

    /**
     * The shown view is removed unless it carries the free-messages tag and force is false, in
     * which case the queue is left as is. After a removal the oldest queued view, if any, takes
     * its place.
     */
    public final void showNextInlineView(final boolean force) {
        final ViewGroup container = binding.extraContainer;
        final View v;
        if (container.getChildCount() == 0) {
            v = null;
        } else {
            v = container.getChildAt(0);
            if (v == null) {
                Intrinsics.throwNpe();
                return;
            }
        }
        // A null child compares its tag as null, so an empty container still passes and pulls the
        // next queued view.
        if (!"ChatActivity.TAG_FREE_MESSAGES".equals(v != null ? v.getTag() : null) || force) {
            binding.extraContainer.removeAllViews();
            if (!pendingViews.isEmpty()) {
                final View moreView = pendingViews.remove(0);
                binding.extraContainer.addView(moreView);
            }
        }
    }

    /**
     * Reads the menu layout's on-screen Y; toggleMenu animates its translation between 0 and its
     * height minus 2, and any Y above 0 counts as expanded.
     */
    public final boolean isInputExpanded() {
        return binding.layoutMenu.getY() > 0;
    }

    /**
     * Phone addresses are looked up in the background through BackgroundTask 10; without the
     * required permissions the ConversationLoadedCallback runs at once with three nulls. Other
     * addresses use ActionCallback 7 and ChatCallback 5. Then a still-unknown chatId (0) starts
     * loader 2 to map the address to a thread; a known one only refreshes the invite banner.
     */
    public final void loadConversation() {
        if (AppHelpers.isValidPhone(address, false)) {
            final String numberAddress = address;
            final ConversationLoadedCallback callback = new ConversationLoadedCallback(this, 2);
            if (!AppHelpers.getApp(this).hasRequiredPermissions()) {
                callback.invoke(null, null, null);
            } else {
                App.runInBackground(
                        new BackgroundTask(10, this, numberAddress),
                        new PageCallbackInvoker(callback, 5));
            }
        } else {
            App.runInBackground(
                    new ActionCallback(this, 7),
                    new ChatCallback(this, 5));
        }
        if (chatId == 0L) {
            LoaderManager.getInstance(this).initLoader(2, null, this);
        } else {
            showInviteBanner();
        }
    }

    /**
     * Carrier config comes from the SmsManager of the given subscription, of the first listed SIM
     * when the ID is -1, or of the default manager when no SIM is listed.
     */
    public final void sendSms(final int subscriptionId, final String text, final byte[] data, final String contentType) {
        final ArrayList subscriptions = getAppInstance().getSimSubscriptions();
        final BaseBundle carrierConfig =
                (!subscriptions.isEmpty()
                        ? SmsManager.getSmsManagerForSubscriptionId(subscriptionId == -1
                        ? ((SubscriptionInfo) CollectionsKt.first(subscriptions)).getSubscriptionId() : subscriptionId)
                        : SmsManager.getDefault())
                        .getCarrierConfigValues();
        // An MMS stops before anything is queued when the carrier config reports MMS disabled. A null
        // config skips this check.
        if (data != null && carrierConfig != null && !carrierConfig.getBoolean("enabledMMS")) {
            Toast.makeText(this, R.string.chat_mms_unsuported, Toast.LENGTH_LONG).show();
            return;
        }
        // The SIM is the explicit ID, else the saved default. Still -1 with more than one SIM
        // opens a chooser instead of sending: each entry's SimChoiceListener carries the same
        // text, type and data with its SubscriptionInfo. For two SIMs the loop adds two items with
        // icon offsets 0 and 1 and stops here.
        final int simId = subscriptionId != -1 ? subscriptionId : getAppInstance().getPrefs().getDefaultSubscriptionId();
        int index = 0;
        if (simId == -1 && subscriptions.size() > 1) {
            final ChoiceDialog dialog =
                    new ChoiceDialog(this, Objects.requireNonNull(getString(R.string.settings_sim_title)), "");
            for (final Object item : subscriptions) {
                final SubscriptionInfo info = (SubscriptionInfo) item;
                final Resources resources = getResources();
                // SIM slot icons are consecutive drawable resources.
                dialog.addDrawableItem(
                        resources.getDrawable(2131165810 + index, null),
                        info.getIconTint(),
                        info.getDisplayName().toString(),
                        new SimChoiceListener(this, text, contentType, data, info, 2));
                index++;
            }
            dialog.show();
            return;
        }
        final ChatMessagesFragment fragment = getMessagesFragment();
        if (fragment != null) {
            fragment.clearSelection();
        }
        // Past this point the send is committed: progress bar, sent sound, then the record is
        // built.
        binding.progressBar.setVisibility(View.VISIBLE);
        playSound(R.raw.sentmessage);
        final long thread = chatId;
        final String recipient = address;
        // Zero scheduledTime stamps the message now with type 4. A future time keeps that time
        // with type 6; for example now plus 600000 ms gives type 6. A non-zero time already in the
        // past keeps its own timestamp but gets type 4.
        final long time = scheduledTime == 0L ? System.currentTimeMillis() : scheduledTime;
        final int type = scheduledTime > System.currentTimeMillis() ? 6 : 4;
        // Every send carries one part built from contentType and data as given, with an empty URI,
        // even when data is null.
        final ArrayList attachments =
                CollectionsKt.arrayListOf(new MessagePart[] {new MessagePart(contentType, data, Objects.requireNonNull(Uri.EMPTY))});
        final MessageRecord message =
                new MessageRecord(0L, thread, recipient, time, text, 1, type, 0, false, 0L, false, simId, contentType, attachments);
        // The record is queued through BackgroundTask 6, gated on exact-alarm access, and
        // pendingMessage is cleared right after, whether the task ran at once or was parked for
        // the settings round trip.
        runWithExactAlarmPermission(new BackgroundTask(6, this, message));
        pendingMessage = null;
    }

    public final void showSnackbar(final String text) {
        // Returns quietly when called before onCreate has set binding.
        if (binding != null) {
            Snackbar.make(binding.messagesLayout, text, Snackbar.LENGTH_LONG).show();
        }
    }

    public final void setThreadId(final long id) {
        chatId = id;
        // The chat is open: its messages are read (threads/<id>/unread), and the conversation's
        // notification (NotificationService posts it as 1000 + the thread id) goes.
        final ContentValues read = new ContentValues();
        read.put("read", 1);
        App.runInBackground(() -> getContentResolver().update(SmsHelper.getUnreadUri(ContentUris.withAppendedId(Provider.THREADS_URI, id)), read, null, null), null);
        getSystemService(NotificationManager.class).cancel(1000 + (int) id);
        // After marking the thread read, the messages fragment reloads for this ID, favourites
        // loader 3 starts when that feature is on, and a secret thread gets the secure window flag
        // plus its colors and wallpaper. The invite banner is checked last.
        final ChatMessagesFragment fragment = getMessagesFragment();
        if (fragment != null) {
            fragment.reload(id);
        }
        if (AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_favourites)) {
            LoaderManager.getInstance(this).initLoader(3, null, this);
        }
        if (getAppInstance().getSecretChat().isSecret(id)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            updateColors();
            updateBackground();
        }
        showInviteBanner();
    }

    public final void releaseMediaPlayer() {
        // surfaceView is shared by the video player and the camera preview, so releasing either
        // one hides it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            binding.surfaceView.setVisibility(View.GONE);
        }
    }

    public final void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
            binding.surfaceView.setVisibility(View.GONE);
        }
    }

    public final void toggleMenu() {
        // Opening from the collapsed state first resets a non-zero mode to 0. The target is
        // translation 0 when already expanded, else the menu height minus 2 px; isInputExpanded is
        // read before the animation moves anything, and ChatRunnable 8 runs when the animation
        // ends.
        if (!isInputExpanded() && mode != 0) {
            setMode(0);
        }
        binding
                .layoutMenu
                .animate()
                .translationY(isInputExpanded() ? 0 : binding.layoutMenu.getHeight() - 2.0F)
                .withEndAction(new ChatRunnable(this, 8));
    }

    /**
     * The input menu is collapsed first. Activating for the first time, or with no secret prefs,
     * opens SecretChatDialog with code 8 and returns; an OK result calls this method again.
     * Otherwise the flag is flipped in prefs as chatSecret plus the thread ID: stored true when
     * turning on, removed when turning off.
     */
    public final void toggleSecretChat() {
        if (isInputExpanded()) {
            toggleMenu();
        }
        final boolean isSecret = getAppInstance().getSecretChat().isSecret(chatId);
        final boolean isSecretNew = !isSecret;
        if (!isSecret) {
            final SharedPreferences secretPrefs = getAppInstance().getSecretChat().prefs;
            if (secretPrefs != null ? !secretPrefs.getBoolean("usedAtLeastOnce", false) : true) {
                startActivityForResult(new Intent(this, SecretChatDialog.class), 8);
                return;
            }
        }
        final SecretChatManager manager = getAppInstance().getSecretChat();
        final long id = chatId;
        final Map timers = manager.timers;
        final SharedPreferences prefs = manager.prefs;
        if (prefs != null) {
            final SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                if (!isSecret) {
                    editor.putBoolean("chatSecret" + id, isSecretNew);
                } else {
                    editor.remove("chatSecret" + id);
                }
                editor.apply();
            }
        }
        // Turning off deletes every timed message of this thread. For example, timers {11: thread
        // 4, 12: thread 7} with thread 4 collects [11], removes 11 from timers and deletes message
        // 11 through MESSAGES_URI, leaving 12 untouched.
        if (isSecret) {
            final List messageIds;
            if (timers != null) {
                final LinkedHashMap matching = new LinkedHashMap<>();
                for (final Map.Entry entry : (Set<Map.Entry>) timers.entrySet()) {
                    if (((SecretChatInfo) entry.getValue()).threadId == id) {
                        matching.put(entry.getKey(), entry.getValue());
                    }
                }
                final ArrayList keys = new ArrayList<>(matching.size());
                for (final Map.Entry entry : (Set<Map.Entry>) matching.entrySet()) {
                    keys.add(Long.valueOf(((Number) entry.getKey()).longValue()));
                }
                messageIds = CollectionsKt.toList(keys);
            } else {
                messageIds = CollectionsKt.emptyList();
            }
            for (final Number number : (List<Number>) messageIds) {
                final long messageId = number.longValue();
                if (timers != null) {
                    timers.remove(Long.valueOf(messageId));
                }
                // Each timed message is removed from timers, and its row is deleted through
                // MESSAGES_URI with that ID appended.
                manager.context
                        .getContentResolver()
                        .delete(ContentUris.withAppendedId(Provider.MESSAGES_URI, messageId), null, null);
            }
        }
        // The secure window flag follows the new state, then colors, wallpaper and the menu are
        // rebuilt. Turning on shows a snackbar and logs the SecretChat event; turning off offers
        // the rate dialog.
        if (isSecretNew) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        updateColors();
        updateBackground();
        if (isSecretNew) {
            showSnackbar(getString(R.string.chat_secret_active));
            AppHelpers.logEvent(this, App.AnalyticsEvent.SecretChat);
        } else {
            BaseActivity.showRateDialog(this);
        }
        invalidateOptionsMenu();
    }

    @Override
    public final void onContactsResolved(final List contacts, final boolean sendAll) {
        // Forwards the resolved contacts to pendingShare with request code 9, which
        // onActivityResult handles.
        pendingShare.dispatch(this, contacts, sendAll, 9);
    }

    public final void startWalkingMode() {
        // Without walking mode on for this address and without walking mode allowed in prefs,
        // WalkingModeDialog opens with code 7 and an OK result calls this again. Otherwise camera
        // permission is requested with code 3 and the camera rationale, and
        // onRequestPermissionsResult also re-enters here once it is granted.
        final boolean isNew =
                !getAppInstance().getPrefs().isWalkingMode(address)
                        && !getAppInstance().getPrefs().isWalkingAllowed();
        if (isNew) {
            final Intent intent = new Intent(this, WalkingModeDialog.class);
            startActivityForResult(intent, 7);
            return;
        }
        ViewAnimator.requestPermission(
                this,
                "android.permission.CAMERA",
                3,
                getString(R.string.app_permissionRationale_camera_mms) + " \ud83d\udcf7",
                new ActionCallback(this, 0));
    }

    /** The walking-mode action: switches walking mode off when it is on, else starts it. */
    public final void toggleWalkingMode() {
        if (getAppInstance().getPrefs().isWalkingMode(address)) {
            getAppInstance().getPrefs().setWalkingMode(address, false);
            updateBackground();
            invalidateOptionsMenu();
        } else {
            startWalkingMode();
        }
    }

    @SuppressWarnings("deprecation")
    public final void updateBackground() {
        final boolean isSecret = getAppInstance().getSecretChat().isSecret(chatId);
        boolean isWalking = getAppInstance().getPrefs().isWalkingMode(address) && !isSecret;
        if (isWalking
                && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
            getAppInstance().getPrefs().setWalkingMode(address, false);
            isWalking = false;
        }
        final WallpaperDataStore wallpaper = getAppInstance().getPrefs().getWallpaper(address);
        final ChatMessagesFragment fragment = getMessagesFragment();
        if (fragment != null) {
            // Message bubbles turn white whenever any wallpaper type, a color or walking mode is
            // active, else they take the adapter's accent color; the fragment then reloads.
            final boolean hasWallpaper =
                    (wallpaper.type != 0)
                            || (wallpaper.colorHex != null)
                            || isWalking;
            final ConversationHolder adapter = fragment.adapter;
            final Context context = adapter.context;
            adapter.hasWallpaper = hasWallpaper;
            final PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            adapter.primaryBubble.setColorFilter(
                    hasWallpaper ? context.getColor(R.color.white) : adapter.accentColor, mode);
            adapter.secondaryBubble.setColorFilter(
                    hasWallpaper ? context.getColor(R.color.white) : adapter.accentColor, mode);
            fragment.reload(0L);
        }
        final boolean isColor = !isSecret && !isWalking && wallpaper.isColor();
        final File file = wallpaper.getFile(this);
        // Video and image both need a wallpaper file that exists; a missing file drops to the
        // default drawable.
        final boolean isVid =
                !isSecret
                        && !isWalking
                        && !isColor
                        && wallpaper.isVideo()
                        && (file != null)
                        && file.exists();
        final boolean isImg =
                !isSecret
                        && !isWalking
                        && !isColor
                        && !wallpaper.isVideo()
                        && (file != null)
                        && file.exists();
        // Leaving walking mode for a video releases the camera and hands the video start to
        // ChatRunnable 10 after 100 ms instead of continuing here. Likewise, leaving a video for
        // walking mode releases the player and hands off to ChatRunnable 11.
        if (!isWalking && camera != null) {
            releaseCamera();
            if (isVid) {
                binding.container.postDelayed(new ChatRunnable(this, 10), 100);
                return;
            }
        }
        if (!isVid && mediaPlayer != null) {
            releaseMediaPlayer();
            if (isWalking) {
                binding.container.postDelayed(new ChatRunnable(this, 11), 100);
                return;
            }
        }
        AppHelpers.logDebug(
                "ChatActivity.updateBackground",
                "sec="
                        + isSecret
                        + " walk="
                        + isWalking
                        + " vid="
                        + isVid
                        + " img="
                        + isImg
                        + " col="
                        + isColor);
        if (isSecret) {
            final RequestBuilder<Drawable> request =
                    Glide.with(this).as(Drawable.class);
            final Integer secretWallpaper = R.drawable.wallpaper_secret_chat;
            request.load(secretWallpaper).into(binding.wallpaperView);
            return;
        }
        // Walking mode opens the camera once, re-registers a single surface callback and shows
        // surfaceView; any camera failure is only logged, leaving the previous background.
        if (isWalking) {
            try {
                if (camera == null) {
                    camera = Camera.open();
                    if (camera == null) {
                        return;
                    }
                }
                if (surfaceCallback != null) {
                    binding.surfaceView.getHolder().removeCallback(surfaceCallback);
                }
                surfaceCallback = new CameraSurfaceCallback(this);
                binding.surfaceView.getHolder().addCallback(surfaceCallback);
                binding.surfaceView.setVisibility(View.VISIBLE);
                // Match camera orientation.
                Camera.CameraInfo camInfo = null;
                // Only the first back-facing camera's info is used; with none the sensor
                // orientation counts as 0.
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    final Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        camInfo = info;
                        break;
                    }
                }
                AppHelpers.logDebug(
                        "ChatActivity.updateBackground",
                        "camOrient="
                                + ((camInfo != null) ? camInfo.orientation : null)
                                + " dispOrient="
                                + getWindowManager().getDefaultDisplay().getRotation()
                                + " final="
                                + (((camInfo != null) ? camInfo.orientation : 0)
                                - getWindowManager().getDefaultDisplay().getRotation() * 90
                                + 360)
                                % 360);
                // Display orientation is (sensor orientation - rotation × 90 + 360) mod 360. A 90°
                // sensor gives 90 at rotation 0, 0 at rotation 1, and (90 - 270 + 360) mod 360 =
                // 180 at rotation 3.
                if (camera != null) {
                    camera.setDisplayOrientation(
                            (((camInfo != null) ? camInfo.orientation : 0)
                                    - getWindowManager().getDefaultDisplay().getRotation() * 90
                                    + 360)
                                    % 360);
                }
            } catch (Exception ex) {
                AppHelpers.logException("ChatActivity.updateBackground", ex);
            }
        } else if (isVid) {
            // The video file is handed to TaskDispatcher2 22 after 10 ms.
            binding.container.postDelayed(new TaskDispatcher2(22, this, file), 10L);
        } else if (isImg) {
            // Keying the Glide request on the file's modification time makes a replaced wallpaper
            // at the same path load again instead of coming from cache.
            Glide.with(this)
                    .as(Drawable.class)
                    .load(file)
                    .signature(new ObjectKey(file.lastModified()))
                    .into(binding.wallpaperView);
        } else if (isColor) {
            // The first two characters of colorHex are dropped and the rest is read as base 16,
            // as a long narrowed to int, so "0xff00ff00" is opaque green. A remainder that is not
            // hex throws NumberFormatException.
            final String colorHex = Objects.requireNonNull(wallpaper.colorHex);
            binding.wallpaperView.setImageDrawable(
                    new ColorDrawable((int) Long.parseLong(colorHex.substring(2), 16)));
        } else {
            binding.wallpaperView.setImageResource(R.drawable.wallpaper);
        }
    }

    public final void updateColors() {
        // Secret chats use the fixed highlight color; other chats add the address's saved accent
        // index to a base color resource.
        final boolean isSecret = getAppInstance().getSecretChat().isSecret(chatId);
        // Accent colors are consecutive color resources.
        accentColor =
                (isSecret
                        ? getColor(R.color.secretchat_highlight)
                        : getColor(getAppInstance().getPrefs().getAccentColorIndex(address) + 2131034177));
        // The new accent goes to the message adapter (then a reload), the scheduled-cancel button,
        // the input fragment, the toolbar (dark secret color in secret chats), the info banner and
        // the menu fragment's view.
        final ChatMessagesFragment fragment = getMessagesFragment();
        if (fragment != null) {
            final ConversationHolder adapter = fragment.adapter;
            adapter.setAccentColor(accentColor);
            fragment.reload(0L);
        }
        binding.deactivateScheduledButton.setTextColor(accentColor);
        final ChatInputFragment inputFragment = getInputFragment();
        if (inputFragment != null) {
            inputFragment.accentColor = accentColor;
            inputFragment.applyAccentColor();
        }
        final int toolbarColor = isSecret ? getColor(R.color.secretchat_background_toolbar) : accentColor;
        binding.toolbar.setBackground(new ColorDrawable(toolbarColor));
        binding.infoBanner.setTint(accentColor);
        final Fragment menuFragment = getMenuFragment();
        if (menuFragment != null) {
            final View menuView = menuFragment.getView();
            if (menuView != null) {
                ViewAnimator.setTint(toolbarColor, menuView);
            }
        }
        // Status bar uses the accent color darkened to 80 percent.
        getWindow()
                .setStatusBarColor(
                        isSecret
                                ? getColor(R.color.secretchat_background_statusBar)
                                : ColorUtils.scaleAndAdd(
                                accentColor & 0xff,
                                4,
                                5,
                                ((accentColor >> 16 & 0xff) * 4 / 5 << 16) - 16777216
                                        + ((accentColor >> 8 & 0xff) * 4 / 5 << 8)));
    }

    @Override
    public final void onScheduleClick() {
        if (scheduledTime != 0) {
            scheduledTime = 0;
            binding.scheduledLayout.setVisibility(View.GONE);
            final ChatInputFragment inputFragment = getInputFragment();
            if (inputFragment != null) {
                final ChatInputBinding inputBinding = inputFragment.binding;
                if (inputBinding != null) {
                    inputBinding.sendButton.setImageResource(R.drawable.ic_send_grey);
                }
            }
            setMode(1);
        } else {
            setMode(0);
            final DateTimePickerDialog dialog = new DateTimePickerDialog(this, address);
            ((DatePicker) dialog.pickerView).setMinDate(System.currentTimeMillis());
            dialog.setTime(System.currentTimeMillis() + 600000L);
            dialog.onSet(new ChatCallback(this, 3));
        }
    }

    public final void updateQuickReplyVisibility() {
        // The bar shows only with the quickReply pref on (default true), mode 1, a last message of
        // type 1, and the input field focused. All three views share one visibility.
        boolean isQuickReply = false;
        if (getAppInstance().getPrefs().sharedPreferences.getBoolean("quickReply", true) && mode == 1) {
            final ChatMessagesFragment fragment = getMessagesFragment();
            final MessageRecord lastMessage = (fragment != null) ? fragment.lastMessage : null;
            if (lastMessage != null && lastMessage.type == 1) {
                final ChatInputFragment inputFragment = getInputFragment();
                final View field = (inputFragment != null) ? inputFragment.getInputField() : null;
                isQuickReply = field != null && field.hasFocus();
            }
        }
        binding.quickReply.setVisibility(isQuickReply ? View.VISIBLE : View.GONE);
        binding.disableQuickReplyButton.setVisibility(isQuickReply ? View.VISIBLE : View.GONE);
        binding.closeQuickReplyButton.setVisibility(isQuickReply ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void finish() {
        super.finish();
        final ChatInputFragment fragment = getInputFragment();
        if (fragment != null) {
            fragment.onFinish();
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case 5:
                if (getAppInstance().isDefaultSmsApp()) {
                    startService(new Intent(this, SyncService.class));
                    final ChatInputFragment fragment = getInputFragment();
                    forEachRecipient((fragment != null) ? fragment.getInputText() : "");
                }
                break;
            case 6:
                if (getAppInstance().isDefaultSmsApp() && pendingMessage != null) {
                    startService(new Intent(this, SyncService.class));
                    sendPending(Objects.requireNonNull(pendingMessage));
                }
                break;
            case 7:
                if (resultCode == RESULT_OK) {
                    startWalkingMode();
                }
                break;
            case 8:
                if (resultCode == RESULT_OK) {
                    toggleSecretChat();
                }
                break;
            case 9:
                if (resultCode == RESULT_OK) {
                    startService(new Intent(this, SyncService.class));
                    final List contacts = (List) pendingShare.items;
                    pendingShare.items = null;
                    if (contacts != null && AppHelpers.getApp(this).isDefaultSmsApp()) {
                        startService(new Intent(this, SyncService.class));
                        pendingShare.dispatch(this, contacts, pendingShare.sendAll, -1);
                    }
                }
                break;
            default:
                ChatHeadHelper.handleResult(this, requestCode);
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        // Mode is first brought in line with the real keyboard state: visible keyboard forces mode
        // 1, hidden keyboard leaves mode 1 for 0. Then any non-zero mode closes to 0 instead of
        // leaving, so with the keyboard up one press sets 1 and then 0 and stays on the screen.
        final EditText text = getInputView();
        final WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(text);
        final Boolean visible = (insets != null) ? insets.isVisible(WindowInsetsCompat.Type.ime()) : null;
        if (Boolean.TRUE.equals(visible) && mode != 1) {
            setMode(1);
        } else if (Boolean.FALSE.equals(visible) && mode == 1) {
            setMode(0);
        }
        // Hide keyboard, quick reply or sticker menu.
        if (mode != 0) {
            setMode(0);
        } else {
            // After leaving, the premium dialog opens only when showBackInterstitial is false,
            // permissions are granted, the user is not premium, the device is online, and isAdDue
            // reports the counterChatBack / premiumDialogFreq pair as due.
            super.onBackPressed();
            if (!showBackInterstitial
                    && getAppInstance().hasRequiredPermissions()
                    && !getAppInstance().getPrefs().isPremium()
                    && getAppInstance().isNetworkConnected()) {
                if (getAppInstance()
                        .getPrefs()
                        .isAdDue("counterChatBack", "premiumDialogFreq")) {
                    startActivity(new Intent(this, PremiumDialogActivity.class));
                }
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // A saved Uri wins over a saved vCard string; the string is parsed and its first card
        // becomes the pending message. Both keys are written by onSaveInstanceState.
        pendingMessage =
                (bundle != null) ? bundle.getParcelable("ChatActivity.KEY_MMS_URI") : null;
        if (pendingMessage == null) {
            final Object mmsVCard =
                    (bundle != null) ? bundle.getSerializable("ChatActivity.KEY_MMS_VCARD") : null;
            String mmsVCardStr = null;
            if (mmsVCard instanceof String) {
                mmsVCardStr = (String) mmsVCard;
            }
            if (mmsVCardStr != null) {
                pendingMessage = Ezvcard.parse(mmsVCardStr).first();
            }
        }
        // missingId always names the view being looked up, so on the first null lookup the block
        // exits and the error message gives that view's resource name.
        final View root = getLayoutInflater().inflate(R.layout.activity_chat, null, false);
        int missingId = R.id.adViewContainer;
        ChatBinding inflated = null;
        // Each lookup stops at the first missing view and remembers its ID.
        findViews:
        {
            final FrameLayout adViewContainer =
                    (FrameLayout) ViewBindings.findChildViewById(root, R.id.adViewContainer);
            if (adViewContainer == null) break findViews;
            missingId = R.id.button_closeQuickReply;
            final ImageButton closeQuickReplyButton =
                    (ImageButton) ViewBindings.findChildViewById(root, R.id.button_closeQuickReply);
            if (closeQuickReplyButton == null) break findViews;
            missingId = R.id.button_deactivateScheduled;
            final Button deactivateScheduledButton =
                    (Button) ViewBindings.findChildViewById(root, R.id.button_deactivateScheduled);
            if (deactivateScheduledButton == null) break findViews;
            missingId = R.id.button_disableQuickReply;
            final ImageButton disableQuickReplyButton =
                    (ImageButton) ViewBindings.findChildViewById(root, R.id.button_disableQuickReply);
            if (disableQuickReplyButton == null) break findViews;
            final ConstraintLayout rootLayout = (ConstraintLayout) root;
            missingId = R.id.frame_keyboard;
            final FrameLayout frameKeyboard =
                    (FrameLayout) ViewBindings.findChildViewById(root, R.id.frame_keyboard);
            if (frameKeyboard == null) break findViews;
            missingId = R.id.imageView_wallpaper;
            final ImageView wallpaperView =
                    (ImageView) ViewBindings.findChildViewById(root, R.id.imageView_wallpaper);
            if (wallpaperView == null) break findViews;
            missingId = R.id.infoBanner;
            final InfoBanner infoBanner =
                    (InfoBanner) ViewBindings.findChildViewById(root, R.id.infoBanner);
            if (infoBanner == null) break findViews;
            missingId = R.id.layout_extra;
            final FrameLayout extraContainer =
                    (FrameLayout) ViewBindings.findChildViewById(root, R.id.layout_extra);
            if (extraContainer == null) break findViews;
            missingId = R.id.layout_menu;
            final FrameLayout layoutMenu =
                    (FrameLayout) ViewBindings.findChildViewById(root, R.id.layout_menu);
            if (layoutMenu == null) break findViews;
            missingId = R.id.layout_messages;
            final CoordinatorLayout messagesLayout =
                    (CoordinatorLayout) ViewBindings.findChildViewById(root, R.id.layout_messages);
            if (messagesLayout == null) break findViews;
            missingId = R.id.layout_scheduled;
            final LinearLayout scheduledLayout =
                    (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_scheduled);
            if (scheduledLayout == null) break findViews;
            missingId = R.id.progressBar;
            final ProgressBar progressBar =
                    (ProgressBar) ViewBindings.findChildViewById(root, R.id.progressBar);
            if (progressBar == null) break findViews;
            missingId = R.id.quickReply;
            final QuickReplyView quickReply =
                    (QuickReplyView) ViewBindings.findChildViewById(root, R.id.quickReply);
            if (quickReply == null) break findViews;
            missingId = R.id.surfaceView;
            final SurfaceView surfaceView =
                    (SurfaceView) ViewBindings.findChildViewById(root, R.id.surfaceView);
            if (surfaceView == null) break findViews;
            missingId = R.id.textView_scheduled;
            final TextView scheduledText =
                    (TextView) ViewBindings.findChildViewById(root, R.id.textView_scheduled);
            if (scheduledText == null) break findViews;
            missingId = R.id.toolbar;
            final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
            if (toolbar == null) break findViews;
            inflated = new ChatBinding(rootLayout, adViewContainer, closeQuickReplyButton, deactivateScheduledButton,
                    disableQuickReplyButton, frameKeyboard, wallpaperView, infoBanner,
                    extraContainer, layoutMenu, messagesLayout, scheduledLayout, progressBar,
                    quickReply, surfaceView, scheduledText, toolbar);
        }
        // A missing view throws with "Missing required view with ID: " plus the resource name; the
        // return after it is never reached.
        if (inflated == null) {
            Intrinsics.throwJavaNpe(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            return;
        }
        binding = inflated;
        setContentView(binding.container);
        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setOnClickListener(new ChatClickListener(this, 0));
        // Only sms, smsto, mms and mmsto data URIs carry an address. Anything else closes the screen.
        if (!("sms".equals((getIntent().getData() != null) ? getIntent().getData().getScheme() : null)
                || "smsto".equals((getIntent().getData() != null) ? getIntent().getData().getScheme() : null)
                || "mms".equals((getIntent().getData() != null) ? getIntent().getData().getScheme() : null)
                || "mmsto".equals((getIntent().getData() != null) ? getIntent().getData().getScheme() : null))) {
            AppHelpers.logDebug(
                    "ChatActivity.onCreate",
                    "Intent missing address in URI " + ((getIntent().getData() != null) ? getIntent().getData() : "null"));
            finish();
            return;
        }
        // The address is cut at the first comma, or at the first semicolon when there is no comma,
        // so "smsto:123,456" gives "123". When both appear the cut is at the comma, so "1;2,3"
        // keeps "1;2". A null part becomes "".
        String address = (getIntent().getData() != null) ? getIntent().getData().getSchemeSpecificPart() : "";
        if (address == null) {
            address = "";
        }
        int commaPos = StringsKt.indexOf(address, ',', 0, false);
        final int colonPos = StringsKt.indexOf(address, ';', 0, false);
        if (commaPos != -1 || colonPos != -1) {
            if (commaPos == -1) {
                commaPos = colonPos;
            }
            address = address.substring(0, commaPos);
        }
        // The normalized address is stored in the inherited field before the recipient names,
        // contact, colors and background are derived from it.
        address = AddressNormalizer.normalize(this, address);
        this.address = address;
        final String subname = getRecipientNames();
        contact = new ConversationContactCache.Contact(address, subname, null);
        final ChatMessagesFragment fragment = getMessagesFragment();
        if (fragment != null) {
            fragment.setContact(getContact());
        }
        updateColors();
        updateBackground();
        final ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setTitle(subname);
        }
        // Non-phone addresses without a thread-ID extra resolve through loader 2, and with the
        // extra the thread is set further down; phone addresses go through loadConversation.
        if (!AppHelpers.isValidPhone(address, false)) {
            if (!getIntent().hasExtra("com.soltetix.messenger.chat.EXTRA_THREAD_ID")) {
                LoaderManager.getInstance(this).initLoader(2, null, this);
            }
        } else {
            loadConversation();
        }
        binding.deactivateScheduledButton.setOnClickListener(new ChatClickListener(this, 1));
        binding.quickReply.setClickListener(new ChatCallback(this, 0));
        binding.disableQuickReplyButton.setOnClickListener(new ChatClickListener(this, 2));
        binding.closeQuickReplyButton.setOnClickListener(new ChatClickListener(this, 3));
        ChatInputFragment input;
        // Non-phone addresses get a read-only input: the banner is shown, and the attach, sticker
        // and voice buttons are hidden.
        // Several phone numbers (a chat with several recipients) may be written to.
        if (!AppHelpers.isValidPhone(address, false) && SmsHelper.getRecipients(address) == null) {
            input = getInputFragment();
            if (input != null && input.binding != null) {
                final ChatInputBinding inputBinding = input.binding;
                inputBinding.banner.setVisibility(View.VISIBLE);
                inputBinding.attachButton.setVisibility(View.GONE);
                inputBinding.readOnlyText.setText(input.getString(R.string.chat_readOnly));
                inputBinding.stickerButton.setVisibility(View.GONE);
                inputBinding.voiceButton.setVisibility(View.GONE);
            }
        } else {
            // Writable chats request the keyboard and prefill from the intent: EXTRA_TEXT, else
            // the sms_body extra; EXTRA_STREAM as a single Uri, else the first Uri of a list.
            final InputMethodManager imm =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            final ChatInputFragment inputFragment = getInputFragment();
            imm.showSoftInput((inputFragment != null) ? inputFragment.getInputField() : null, 0);
            CharSequence message =
                    getIntent().getCharSequenceExtra(Intent.EXTRA_TEXT);
            if (message == null) {
                message = getIntent().getStringExtra("sms_body");
            }
            Uri uri =
                    getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
            if (uri == null) {
                final ArrayList<Uri> uris =
                        getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                uri = (uris != null) ? (Uri) CollectionsKt.firstOrNull(uris) : null;
            }
            // On a fresh start a stream Uri becomes the pending message, sent after loader 2, and
            // any text is then not prefilled. Otherwise the text reaches the field through
            // TaskDispatcher2 23 after 500 ms.
            if (bundle == null && uri != null) {
                pendingMessage = uri;
            } else if (message != null) {
                input = getInputFragment();
                if (input != null) {
                    final ImeEditText field = input.getInputField();
                    if (field != null) {
                        field.postDelayed(new TaskDispatcher2(23, this, message), 500L);
                    }
                }
            }
        }
        // The inherited inputField and keyboardFrame are set here; a present input fragment must
        // have its field already created, or requireNonNull throws.
        final ChatInputFragment inputFragment = getInputFragment();
        if (inputFragment != null) {
            inputField = Objects.requireNonNull(inputFragment.getInputField());
        }
        keyboardFrame = binding.frameKeyboard;
        // An explicit thread ID is applied right away and skips loader 2 for non-phone addresses;
        // the sticker-set extra opens through ChatRunnable 3 after 100 ms.
        if (getIntent().hasExtra("com.soltetix.messenger.chat.EXTRA_THREAD_ID")) {
            setThreadId(getIntent().getLongExtra("com.soltetix.messenger.chat.EXTRA_THREAD_ID", 0));
        }
        if (getIntent().hasExtra("com.soltetix.messenger.chat.EXTRA_STICKER_SET_ID")) {
            binding.container.postDelayed(new ChatRunnable(this, 3), 100);
        }
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(telegramOnOffReceiver, new IntentFilter("com.soltetix.messenger.ACTION_TELEGRAM_ONOFF"));
        // Don't perform this when resuming.
        final String action = getIntent().getStringExtra("com.soltetix.messenger.chat.EXTRA_DEEPLINK_ACTION");
        // Each feature action runs through its ChatRunnable after 100 ms. walkingMode and
        // secretChat open their intro dialogs with codes 7 and 8, only when the feature is not
        // already on for this chat.
        if (bundle == null && action != null) {
            switch (action) {
                case "gif":
                    binding.container.postDelayed(new ChatRunnable(this, 0), 100);
                    break;
                case "stickers":
                    binding.container.postDelayed(new ChatRunnable(this, 4), 100);
                    break;
                case "chatAttachment":
                    binding.container.postDelayed(new ChatRunnable(this, 1), 100);
                    break;
                case "voice":
                    binding.container.postDelayed(new ChatRunnable(this, 5), 100);
                    break;
                case "scheduledSend":
                    binding.container.postDelayed(new ChatRunnable(this, 2), 100);
                    break;
                case "animatedEmoji":
                    binding.container.postDelayed(new ChatRunnable(this, 6), 100);
                    break;
                case "walkingMode":
                    if (!getAppInstance().getPrefs().isWalkingMode(this.address)) {
                        startActivityForResult(new Intent(this, WalkingModeDialog.class), 7);
                    }
                    break;
                case "secretChat":
                    if (!getAppInstance().getSecretChat().isSecret(chatId)) {
                        startActivityForResult(new Intent(this, SecretChatDialog.class), 8);
                    }
                    break;
            }
        }
        setBackScreen("Chat");
    }

    @Override
    public final Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        if (id == 2) {
            final Uri uri = Uri.withAppendedPath(Provider.ADDRESS_URI, Uri.encode(address));
            return new CursorLoader(this, uri, null, null, null, null);
        }
        final Uri favouritesUri = SmsHelper.favouritesUri(chatId);
        return new CursorLoader(this, favouritesUri, new String[] {"COUNT(*) AS _count"}, null, null, null);
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.chat, menu);
        final boolean showVisible = walkingModeButton != null || secretChatButton != null;
        walkingModeButton =
                BaseActivity.styleMenuAction(
                        this, (menu != null) ? menu.findItem(R.id.action_walkingMode) : null, R.drawable.ic_walkingmode, null, 12);
        if (walkingModeButton != null) {
            walkingModeButton.setOnClickListener(new ChatClickListener(this, 4));
        }
        secretChatButton =
                BaseActivity.styleMenuAction(
                        this,
                        (menu != null) ? menu.findItem(R.id.action_secretchat) : null,
                        getAppInstance().getSecretChat().inactiveIcon,
                        null,
                        12);
        if (secretChatButton != null) {
            secretChatButton.setOnClickListener(new ChatClickListener(this, 5));
        }
        if (!showVisible && !getAppInstance().getPrefs().isWalkingAllowed()) {
            if (getAppInstance().getSecretChat().enabled) {
                final SharedPreferences secretPrefs = getAppInstance().getSecretChat().prefs;
                if (secretPrefs != null ? secretPrefs.getBoolean("usedAtLeastOnce", false) : false) {
                    return super.onCreateOptionsMenu(menu);
                }
            }
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new TaskDispatcher2(24, this, handler), 500L);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Both local receivers are unregistered, and the optional state receiver is nulled.
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(telegramOnOffReceiver);
        if (telegramStateReceiver != null) {
            final LocalBroadcastManager broadcast = LocalBroadcastManager.getInstance(this);
            final TelegramStateReceiver receiver = telegramStateReceiver;
            broadcast.unregisterReceiver(receiver);
            telegramStateReceiver = null;
        }
    }

    @Override
    public final void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        final Cursor cursor = (Cursor) data;
        if (cursor == null) {
            AppHelpers.logException(
                    "ChatActivity.onLoadFinished",
                    new Exception(ChatIds.join("Loader ", loader.getId(), " returned no data")));
            return;
        }
        switch (loader.getId()) {
            case 2:
                // An empty result leaves the thread unset. Any pending message is taken and
                // cleared before sending, so a second load cannot send it twice.
                if (cursor.moveToFirst()) {
                    setThreadId(cursor.getLong(0));
                }
                final Object pending = pendingMessage;
                pendingMessage = null;
                if (pending != null) {
                    sendPending(pending);
                    // Opens a sticker set requested by the intent.
                    final long stickerSetId =
                            (getIntent().getIntExtra("com.soltetix.messenger.chat.EXTRA_OPEN_KEYBOARD", 0) == 3)
                                    ? getIntent().getLongExtra("com.soltetix.messenger.chat.EXTRA_STICKER_SET_ID", -1)
                                    : -1;
                    if (stickerSetId != -1) {
                        setMode(3);
                        new Handler().postDelayed(new StickerSetOpener(this, stickerSetId, 0), 100);
                    }
                }
                break;
            case 3:
                // On a fresh cursor moveToNext lands on the single count row.
                if (cursor.moveToNext()) {
                    favouritesCount = cursor.getInt(cursor.getColumnIndex("_count"));
                    invalidateOptionsMenu();
                }
                break;
        }
    }

    @Override
    public final void onLoaderReset(final Loader<Cursor> loader) {
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Flash toggles between torch and off, and without an open camera the item is still
        // consumed. The WalkingModeFlash event is logged only when the torch turns on; parameter
        // errors are logged and the menu is left as it was.
        if (item.getItemId() == R.id.action_flash) {
            if (camera == null) {
                return true;
            }
            try {
                final Camera.Parameters params = camera.getParameters();
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH.equals(params.getFlashMode()) ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(params);
                if (Camera.Parameters.FLASH_MODE_TORCH.equals(params.getFlashMode())) {
                    AppHelpers.logEvent(this, App.AnalyticsEvent.WalkingModeFlash);
                }
                invalidateOptionsMenu();
            } catch (Exception ex) {
                AppHelpers.logException("ChatActivity.onOptionsItemSelected", ex);
            }
            return true;
        } else if (item.getItemId() == R.id.action_favourites) {
            startActivity(new Intent(this, FavouritesActivity.class).putExtra("thread_id", chatId));
            return true;
        } else if (item.getItemId() == R.id.action_secretchat_timeout) {
            // Timeout options are 10, 30, 60, 3600 and 86400 seconds, and the current one is drawn
            // in the highlight color. 3600 and 86400 use their own hour labels, and the rest
            // format the number of seconds. The holder gets the dialog only after show(), and
            // every TimeoutChoiceListener reaches the dialog through it.
            final Ref.ObjectRef holder = new Ref.ObjectRef();
            final ChoiceDialog dialog = new ChoiceDialog(this, Objects.requireNonNull(getString(R.string.chat_secret_timeout)), "");
            for (final Integer opt : new Integer[] {
                    10,
                    30,
                    60,
                    60 * 60,
                    24 * 60 * 60
            }) {
                final int color =
                        (opt == getAppInstance().getSecretChat().getTimeoutSeconds())
                                ? R.color.secretchat_highlight
                                : R.color.white;
                String optText = "";
                switch (opt) {
                    case 60 * 60:
                        optText = getString(R.string.chat_secret_timeout_time_1hour);
                        break;
                    case 24 * 60 * 60:
                        optText = getString(R.string.chat_secret_timeout_time_24hours);
                        break;
                    default:
                        optText = getString(R.string.chat_secret_timeout_time, opt);
                        break;
                }
                dialog.addItem(
                        R.drawable.ic_check_green,
                        color,
                        optText,
                        new TimeoutChoiceListener(this, opt, holder));
            }
            dialog.show();
            holder.element = dialog;
            return true;
        } else if (item.getItemId() == R.id.action_call) {
            // Dials the raw address through a tel: URI and logs the toolbar-dial event.
            startExternalActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + address)), null);
            AppHelpers.logEvent(this, App.AnalyticsEvent.DialNumberToolbar);
            return true;
        } else if (item.getItemId() == R.id.action_toggle) {
            toggleMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        releaseCamera();
        releaseMediaPlayer();
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        // The flash item shows only in walking mode outside secret chats and with an open camera:
        // requireNonNull throws when camera is null, and the catch hides the item. The icon
        // follows the current torch state.
        final MenuItem flashMenu = menu.findItem(R.id.action_flash);
        try {
            flashMenu.setVisible(getAppInstance().getPrefs().isWalkingMode(address) && !getAppInstance().getSecretChat().isSecret(chatId));
            Objects.requireNonNull(camera);
            flashMenu
                    .setIcon(
                            Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode())
                                    ? R.drawable.ic_flash_on
                                    : R.drawable.ic_flash_off)
                    .getClass();
        } catch (Exception ex) {
            flashMenu.setVisible(false);
        }
        menu.findItem(R.id.action_walkingMode)
                .setVisible(AppContextHolder.hasWalkingMode() && !getAppInstance().getSecretChat().isSecret(chatId));
        menu.findItem(R.id.action_favourites)
                .setVisible(AppContextHolder.hasFavourites() && !getAppInstance().getSecretChat().isSecret(chatId));
        if (AppContextHolder.hasFavourites()) {
            menu.findItem(R.id.action_favourites)
                    .setIcon(
                            (favouritesCount > 0) ? R.drawable.ic_heart_full : R.drawable.ic_heart_empty);
        }
        menu.findItem(R.id.action_secretchat_seconds)
                .setVisible(getAppInstance().getSecretChat().enabled && getAppInstance().getSecretChat().isSecret(chatId));
        // A timeout above 60 seconds shows as whole hours and any other as seconds: 86400 gives
        // "24h", 3600 gives "1h", 60 gives "60s" and 10 gives "10s".
        if (getAppInstance().getSecretChat().enabled && getAppInstance().getSecretChat().isSecret(chatId)) {
            final View v = menu.findItem(R.id.action_secretchat_seconds).getActionView();
            final TextView text = (v instanceof TextView) ? (TextView) v : null;
            if (text != null) {
                text.setText(
                        (getAppInstance().getSecretChat().getTimeoutSeconds() > 60
                                ? String.format(
                                Locale.ROOT, "%dh", Arrays.copyOf(new Object[] {Integer.valueOf(getAppInstance().getSecretChat().getTimeoutSeconds() / 3600)}, 1))
                                : String.format(
                                Locale.ROOT, "%ds", Arrays.copyOf(new Object[] {Integer.valueOf(getAppInstance().getSecretChat().getTimeoutSeconds())}, 1))));
            }
        }
        menu.findItem(R.id.action_secretchat_timeout)
                .setVisible(getAppInstance().getSecretChat().enabled && getAppInstance().getSecretChat().isSecret(chatId));
        menu.findItem(R.id.action_secretchat)
                .setVisible(getAppInstance().getSecretChat().enabled);
        if (getAppInstance().getSecretChat().enabled) {
            final View v = menu.findItem(R.id.action_secretchat).getActionView();
            // The secret-chat action view is updated only when it is an ImageButton, showing the
            // active icon for a secret thread and the inactive one otherwise.
            final ImageView imageView = (v instanceof ImageButton) ? (ImageButton) v : null;
            if (imageView != null) {
                imageView.setImageResource(
                        getAppInstance().getSecretChat().isSecret(chatId)
                                ? getAppInstance().getSecretChat().activeIcon
                                : getAppInstance().getSecretChat().inactiveIcon);
            }
        }
        // Call shows only with the chatMenuPhone feature flag and an app that can handle a dial
        // intent for the address.
        menu.findItem(R.id.action_call)
                .setVisible(AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_chatMenuPhone)
                        && (new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + address)).resolveActivity(getPackageManager()) != null));
        menu.findItem(R.id.action_toggle).setVisible(!getAppInstance().getSecretChat().isSecret(chatId));
        menu.findItem(R.id.action_toggle)
                .setIcon((isInputExpanded() ? R.drawable.ic_shrink : R.drawable.ic_expand));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRequestPermissionsResult(
            final int requestCode, final String[] permissions, final int[] grantResults) {
        // Code 2 saves the parked attachment once storage permission is granted, and code 3
        // restarts walking mode once camera permission is granted (0 is the granted value). Any
        // other case, including a denied permission, goes to the base class.
        if (requestCode == 2
                && pendingAttachment != null
                && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            final CoordinatorLayout layout = binding.messagesLayout;
            AttachmentHelper.saveAttachment(layout, Objects.requireNonNull(pendingAttachment));
        } else if (requestCode == 3
                && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            startWalkingMode();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The background is rebuilt on resume because onPause released the camera and video
        // player.
        updateBackground();
        showInviteBanner();
        // BaseActivity.onResume clears FLAG_SECURE without a lock code; a secret chat keeps it.
        if (getAppInstance().getSecretChat().isSecret(chatId)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // Only Uri and VCard pending messages survive; a VCard is written as vCard 2.1 text under
        // its own key, which onCreate parses back.
        super.onSaveInstanceState(outState);
        if (pendingMessage instanceof Uri) {
            outState.putParcelable("ChatActivity.KEY_MMS_URI", (Uri) pendingMessage);
        } else if (pendingMessage instanceof VCard) {
            outState.putSerializable(
                    "ChatActivity.KEY_MMS_VCARD",
                    Ezvcard.write((VCard) pendingMessage).version(VCardVersion.V2_1).go());
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Calls the base back handling directly, so up navigation skips this class's mode handling
        // and premium dialog.
        super.onBackPressed();
        return true;
    }

    @Override
    public final void onPageSelected(final int position) {
        super.onPageSelected(position);
        // Page 2 gets the accent through ColorAwareFragment, and page 3 uses it for its tab
        // indicator and action button tint. Both fragments must exist, or requireNonNull throws.
        if (position == 2) {
            ((ColorAwareFragment) Objects.requireNonNull(getFragmentAt(2))).applyAccentColor(accentColor);
        }
        if (position == 3) {
            final ChatTabsFragment fragment = (ChatTabsFragment) Objects.requireNonNull(getFragmentAt(3));
            final int color = accentColor;
            fragment.accentColor = color;
            final StickerTabsBinding tabsBinding = fragment.binding;
            if (tabsBinding != null) {
                ((TabLayout) tabsBinding.tabLayout).setSelectedTabIndicatorColor(color);
            }
            final StickerTabsBinding tabsBinding2 = fragment.binding;
            if (tabsBinding2 != null) {
                ViewAnimator.setTint(color, (ImageButton) tabsBinding2.actionButton);
            }
        }
        // Close input menu if open.
        if (position != 0 && isInputExpanded()) {
            toggleMenu();
        }
        updateQuickReplyVisibility();
    }

    @Override
    public final void onTelegramRequired() {
        // Offline opens the Telegram setup; without a saved login a login dialog leads to
        // ActionCallback 5. With a login but no threadId an invite dialog leads to ActionCallback
        // 6, and only a known threadId falls through to the base handling.
        if (!getAppInstance().isNetworkConnected()) {
            showTelegramSetup();
            return;
        }
        if (!getAppInstance().getPrefs().hasTelegramLogin()) {
            final DialogBuilder2 dialog =
                    new DialogBuilder2(
                            this,
                            R.drawable.dialog_play,
                            Objects.requireNonNull(getString(R.string.chat_telegram_logIn_title)),
                            Objects.requireNonNull(getString(R.string.chat_telegram_logIn_text)));
            dialog.setIcon(null);
            dialog.setButton(getString(R.string.app_next), 0, new ActionCallback(this, 5));
            dialog.show();
        } else if (threadId == null) {
            final DialogBuilder2 dialog =
                    new DialogBuilder2(
                            this,
                            R.drawable.dialog_contact,
                            Objects.requireNonNull(getString(R.string.settings_telegram)),
                            Objects.requireNonNull(Html.fromHtml(
                                    getString(R.string.chat_invitation_text, getContact().getName()), 0)));
            dialog.setIcon(null);
            dialog.setButton(getString(R.string.chat_invitation_invite), 0, new ActionCallback(this, 6));
            dialog.show();
        } else {
            super.onTelegramRequired();
        }
    }
}
