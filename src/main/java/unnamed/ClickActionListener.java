/*
 * Handles clicks for many unrelated views with one listener class, choosing the behavior by an
 * integer action code fixed at construction. Each branch casts the two untyped payloads to the
 * types that code expects, then works on them: deleting ringtones, PIN and calculator keys, chat
 * blocking and menus, in-app updates, invite selection, games, chat heads and Wi-Fi Direct
 * connecting, among others. Codes 0 through 27 each have a branch, and any other code falls to the
 * default branch, which deletes a ringtone. The casts are checked only when the view is clicked,
 * so a caller that pairs a code with the wrong objects gets a ClassCastException at click time,
 * not at construction.
 */
package unnamed;

import com.google.android.play.core.appupdate.AppUpdateOptions;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.Ringtone;
import com.soltetix.messenger.airmsg.AirMsgActivity;
import com.soltetix.messenger.bubble.ChatHeadService;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.ChatInputFragment;
import com.soltetix.messenger.chat.ChatMenuFragment;
import com.soltetix.messenger.chat.RecipientInputActivity;
import com.soltetix.messenger.emoji.EmojiTextView;
import com.soltetix.messenger.games.Games;
import com.soltetix.messenger.games.GamesActivity;
import com.soltetix.messenger.lock.CalculatorActivity;
import com.soltetix.messenger.lock.PasswordActivity;
import com.soltetix.messenger.lock.PasswordResetActivity;
import com.soltetix.messenger.main.MainActivity;
import com.soltetix.messenger.main.SettingsRingtoneActivity;
import com.soltetix.messenger.premium.InviteFriendsActivity;
import com.soltetix.messenger.premium.PremiumActivity;
import com.soltetix.messenger.premium.PremiumDialogActivity;
import com.soltetix.messenger.utils.QuickReplyView;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import messages.messenger.messages.R;

/**
 * The meaning of first and second depends entirely on action. For example, code 5 expects a
 * CalculatorActivity and a key string, while code 20 expects a confirm dialog and an Action.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Any value outside 0 to 27 runs the default ringtone-deletion
     * branch.
     */
    public final int action;
    /**
     * Primary payload, cast in each branch to that branch's type. Code 19 ignores it.
     */
    public final Object first;
    /**
     * Secondary payload, cast in each branch to that branch's type.
     */
    public final Object second;

    public ClickActionListener(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        // Only code 11 uses the clicked view, passing it into its ActionTask. Every other branch
        // works only from the two payloads.
        switch (this.action) {
            default: {
                // Default branch: the payloads are the settings fragment and the ringtone to
                // delete.
                RingtoneSettingsFragment ringtoneSettingsFragment = (RingtoneSettingsFragment) this.first;
                Ringtone ringtone = (Ringtone) this.second;
                FragmentActivity activity = ringtoneSettingsFragment.getActivity();
                SettingsRingtoneActivity ringtoneActivity;
                // If the fragment is detached or hosted by another activity, deletion is skipped
                // entirely, but the list is still refreshed below.
                if (activity instanceof SettingsRingtoneActivity) {
                    ringtoneActivity = (SettingsRingtoneActivity) activity;
                } else {
                    ringtoneActivity = null;
                }
                if (ringtoneActivity != null) {
                    ContentResolver contentResolver = ringtoneActivity.getContentResolver();
                    Uri notificationUri = ringtone.getNotificationUri();
                    // Removes the ringtone's entry from the content provider before the saved
                    // preferences are updated.
                    contentResolver.delete(notificationUri, null, null);
                    AppPrefs appPrefs = ringtoneActivity.getAppInstance().getPrefs();
                    // Only ringtones with both a URI and a non-empty name are looked for in the
                    // saved music list; others are deleted from the provider only.
                    if (ringtone.getUri() != null) {
                        String name = ringtone.getName();
                        if (name != null && name.length() > 0) {
                            List list = appPrefs.getMusicRingtones();
                            // The list is rewritten only when remove found an equal entry, so
                            // deleting an unsaved ringtone causes no preference write.
                            if (list.remove(ringtone)) {
                                SharedPreferences.Editor editor = appPrefs.sharedPreferences.edit();
                                // The whole remaining list is stored again as JSON under the same
                                // key, replacing the old value.
                                editor.putString("musicRingtones", new Gson().toJson(list));
                                editor.apply();
                            }
                        }
                    }
                    // areEqual is null-safe, so a cleared selection stays null. A selection
                    // matching the deleted URI is dropped so it does not point at a removed entry.
                    if (Intrinsics.areEqual(ringtoneActivity.selectedUri, ringtone.getUri())) {
                        ringtoneActivity.selectedUri = null;
                    }
                }
                // Runs whether or not deletion happened, so the fragment always redraws after a
                // click.
                ringtoneSettingsFragment.refresh();
                return;
            }
            case 27: {
                VoiceSearchHolder voiceSearchHolder = (VoiceSearchHolder) this.first;
                RecyclerView.ViewHolder holder = (VoiceSearchViewHolder) this.second;
                // The voice action is optional, but the analytics event is logged on every click
                // either way.
                Action action = voiceSearchHolder.voiceAction;
                if (action != null) {
                    action.invoke();
                }
                Context context = holder.itemView.getContext();
                AppHelpers.logEvent(context, App.AnalyticsEvent.VoiceSearch);
                return;
            }
            case 26: {
                CallbackHolder callbackHolder = (CallbackHolder) this.first;
                WeatherResult weatherResult = (WeatherResult) this.second;
                Callback callback = callbackHolder.listener;
                if (callback != null) {
                    // Passes only the result's value to the listener; nothing happens if no
                    // listener is set.
                    callback.invoke(weatherResult.value);
                }
                return;
            }
            case 25: {
                QuickReplyView quickReplyView = (QuickReplyView) this.first;
                AppCompatTextView emojiTextView = (EmojiTextView) this.second;
                Callback callback = quickReplyView.listener;
                if (callback != null) {
                    // Sends the chip's displayed text as a plain string, so the listener sees
                    // exactly what the user saw.
                    callback.invoke(emojiTextView.getText().toString());
                }
                return;
            }
            case 24: {
                PremiumActivity premiumDialogActivity = (PremiumDialogActivity) this.first;
                ProductDetails product = (ProductDetails) this.second;
                // The chosen product goes straight to startPurchase; this listener does not check
                // it.
                premiumDialogActivity.startPurchase(product);
                return;
            }
            case 23: {
                Integer n = (Integer) this.first;
                PasswordActivity activity = (PasswordActivity) this.second;
                // Non-negative keys are appended as their decimal text, e.g. 7 appends "7". Null
                // and negatives other than -1 are ignored.
                if (n != null && n.intValue() >= 0) {
                    activity.append(n.toString());
                } else if (n != null && n.intValue() == -1 && activity.pin.length() > 0) {
                    // -1 is the backspace key
                    activity.append("\u232b");
                }
                return;
            }
            case 22: {
                PasswordActivity passwordActivity = (PasswordActivity) this.first;
                Dialog dialog = (Dialog) this.second;
                // Lock for ten minutes before the reset screen opens
                passwordActivity.getAppInstance().getPrefs().setLockedUntil(System.currentTimeMillis() + 600000L);
                // The dialog is dismissed while its activity is still alive, so its window is not
                // leaked when the activity finishes.
                dialog.dismiss();
                // finish only schedules the close, so the activity can still start the reset
                // screen, and the password screen is left off the back stack.
                passwordActivity.finish();
                passwordActivity.startActivity(new Intent(passwordActivity, PasswordResetActivity.class));
                return;
            }
            case 21: {
                ImageView imageView = (ImageView) this.first;
                MessageRecord messageRecord = (MessageRecord) this.second;
                Context context = imageView.getContext();
                BaseActivity baseActivity = null;
                // If the image's context is not a BaseActivity, for example a wrapped context, the
                // click does nothing.
                if (context instanceof BaseActivity) {
                    baseActivity = (BaseActivity) context;
                }
                if (baseActivity != null) {
                    String address = messageRecord.address;
                    Bundle bundle = new Bundle();
                    // The thread id rides along with the address so the chat opens on that
                    // message's thread. The fixed argument 4 is passed through to openChat as is.
                    bundle.putLong("com.soltetix.messenger.chat.EXTRA_THREAD_ID", messageRecord.threadId);
                    BaseActivity.openChat(baseActivity, address, bundle, 4);
                }
                return;
            }
            case 20: {
                Dialog confirmDialog = (ConfirmDialog) this.first;
                Action action = (Action) this.second;
                // The dialog closes before the action runs, so the action sees no open dialog.
                // Code 1 uses the reverse order.
                confirmDialog.dismiss();
                action.invoke();
                return;
            }
            // Only the second payload is used here; first is ignored.
            case 19: {
                // The picker's own mode button switches between clock and keyboard input.
                ((ViewGroup) this.second).findViewById(com.google.android.material.R.id.material_timepicker_mode_button).performClick();
                return;
            }
            case 18: {
                MainActivity activity = (MainActivity) this.first;
                AppUpdateInfo info = (AppUpdateInfo) this.second;
                // Logs the event, then stores the launch time and the offered version code in two
                // separate, asynchronously applied preference writes.
                AppHelpers.logEvent(activity, App.AnalyticsEvent.UpdateNewVersion);
                SharedPreferences.Editor editor = activity.getAppInstance().getPrefs().sharedPreferences.edit();
                editor.putString("inappUpdateLaunched", App.dateTimeFormat.format(new Date()));
                editor.apply();
                AppPrefs appPrefs = activity.getAppInstance().getPrefs();
                int versionCode = info.availableVersionCode();
                SharedPreferences.Editor editor2 = appPrefs.sharedPreferences.edit();
                editor2.putInt("lastInappUpdateLaunchVersionCode", versionCode);
                editor2.apply();
                MainBinding binding = activity.binding;
                // Kotlin lateinit check: if binding was never set before the click, this throws
                // UninitializedPropertyAccessException. The throw null after it is never reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Hides the update banner once the user has accepted it.
                binding.layoutBanner.setVisibility(View.GONE);
                AppUpdateManager updateManager = activity.appUpdateManager;
                if (updateManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                    throw null;
                }
                // The listener is registered before the flow starts, so it is already in place
                // when the flow reports install state.
                updateManager.registerListener(new UpdateListener(activity));
                AppUpdateManager appUpdateManager = activity.appUpdateManager;
                if (appUpdateManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                    throw null;
                }
                // Requests a flexible update (0) when allowed and an immediate one (1) otherwise.
                appUpdateManager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(!info.isUpdateTypeAllowed(0) ? 1 : 0));
                return;
            }
            case 17: {
                InviteFriendsActivity inviteFriendsActivity = (InviteFriendsActivity) this.first;
                // The clicked row's holder; its item view locates the row's position in the list.
                RecyclerView.ViewHolder holder = (TelegramStatusView) this.second;
                InviteFriendsBinding binding = inviteFriendsActivity.binding;
                ArrayList selectedIds = inviteFriendsActivity.selectedContactIds;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Looks up the stable item id at the holder's current adapter position. Without an
                // adapter the id falls back to 0.
                RecyclerView.Adapter adapter = ((RecyclerView) binding.recyclerView).getAdapter();
                long itemId;
                if (adapter != null) {
                    InviteFriendsBinding listBinding = inviteFriendsActivity.binding;
                    if (listBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    itemId = adapter.getItemId(((RecyclerView) listBinding.recyclerView).getChildAdapterPosition(holder.itemView));
                } else {
                    itemId = 0L;
                }
                // Toggles selection: a second click on the same row removes its id. Long.valueOf
                // makes remove take the object, not a list index, so the id itself is removed
                // rather than the element at that position.
                if (selectedIds.contains(itemId)) {
                    selectedIds.remove(Long.valueOf(itemId));
                } else {
                    selectedIds.add(Long.valueOf(itemId));
                }
                InviteFriendsBinding currentBinding = inviteFriendsActivity.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView.Adapter currentAdapter = ((RecyclerView) currentBinding.recyclerView).getAdapter();
                if (currentAdapter != null) {
                    // A full data-set refresh redraws every row's selected state, then
                    // updateSelection handles the rest of the screen.
                    currentAdapter.notifyDataSetChanged();
                }
                inviteFriendsActivity.updateSelection();
                return;
            }
            case 16: {
                Button button = (Button) this.first;
                Games.Category category = (Games.Category) this.second;
                Context context = button.getContext();
                Intent intent = new Intent(button.getContext(), GamesActivity.class);
                // Passes the category by name, so GamesActivity receives a string and not the
                // category object.
                intent.putExtra("com.soltetix.messenger.GamesActivity.EXTRA_CATEGORY", category.getName());
                context.startActivity(intent);
                return;
            }
            case 15: {
                Games.Game game = (Games.Game) this.first;
                View anchor = (View) this.second;
                // Fetches the messaging token asynchronously. Only a success listener is attached,
                // so on failure nothing further happens.
                Task token = FirebaseMessaging.getInstance().getToken();
                EventDispatcher tokenAction = new EventDispatcher(11, game, anchor);
                // On success, the EventDispatcher with code 11 runs with the game and anchor view,
                // wrapped in a SuccessCallback with code 18.
                token.addOnSuccessListener(new SuccessCallback(tokenAction, 18));
                return;
            }
            case 14: {
                Dialog dialog = (Dialog) this.first;
                ChatActivity chatActivity = (ChatActivity) this.second;
                dialog.dismiss();
                // Reads the current blocked flag for this chat's address and stores its inverse.
                // Later reads in this branch see the new value.
                chatActivity.getAppInstance().getPrefs().setBlocked(chatActivity.address, !chatActivity.getAppInstance().getPrefs().isBlocked(chatActivity.address));
                ChatInputFragment inputFragment = chatActivity.getInputFragment();
                if (inputFragment != null) {
                    // Either fragment may be missing; each one present is updated to match the new
                    // blocked state.
                    inputFragment.setBlocked(chatActivity.getAppInstance().getPrefs().isBlocked(chatActivity.address));
                }
                ChatMenuFragment menuFragment = chatActivity.getMenuFragment();
                if (menuFragment != null) {
                    menuFragment.updateBlockButton(chatActivity);
                }
                // The confirmation snackbar shows only after blocking, not after unblocking.
                if (chatActivity.getAppInstance().getPrefs().isBlocked(chatActivity.address)) {
                    String message = chatActivity.getString(R.string.chat_blockedConfirm);
                    chatActivity.showSnackbar(message);
                }
                return;
            }
            case 13: {
                Dialog dialog = (Dialog) this.first;
                // Like code 20, the dialog closes before the callback runs.
                ActionCallback actionCallback = (ActionCallback) this.second;
                dialog.dismiss();
                actionCallback.invoke();
                return;
            }
            case 12: {
                NumberViewHolder numberViewHolder = (NumberViewHolder) this.first;
                String number = (String) this.second;
                // Hands the clicked number string to the holder's listener.
                numberViewHolder.listener.invoke(number);
                return;
            }
            case 11: {
                ChatActivity chatActivity = (ChatActivity) this.first;
                App app = (App) this.second;
                // Builds the popup from this chat's saved settings, found by address. The
                // ActionTask captures the app, the activity and the clicked view with code 2.
                ChatSettingsMenuPopup popup = new ChatSettingsMenuPopup(chatActivity, app.getPrefs().getChatSettings(chatActivity.address), new ActionTask(app, chatActivity, view, 2));
                ViewGroup container = popup.container;
                int childCount = container.getChildCount();
                // Tint each swatch with its own palette color
                for (int n = 0; n < childCount; ++n) {
                    View child = container.getChildAt(n);
                    // mutate gives each child its own drawable state, so tinting one swatch does
                    // not recolor others that share the same background drawable.
                    Drawable background = child.getBackground().mutate();
                    // The color resource id is offset by the child index: swatch 0 uses the base
                    // id and swatch 3 uses the base plus 3, so the child order must match the
                    // resource order.
                    background.setColorFilter(popup.anchorView.getContext().getColor(2131034177 + n), PorterDuff.Mode.SRC_IN);
                    child.setBackground(background);
                    // Each swatch gets a listener that carries its index n, the code 1 and the
                    // popup.
                    child.setOnClickListener(new ColorClickListener(n, 1, popup));
                }
                View anchorView = popup.anchorView;
                // Items are filled in before the popup is shown at the anchor view.
                popup.populate(popup.items);
                popup.showAt(anchorView, false, null);
                return;
            }
            case 10: {
                FragmentChatMenuBinding menuBinding = (FragmentChatMenuBinding) this.first;
                ChatActivity chatActivity = (ChatActivity) this.second;
                // The walking-mode button is disabled before the mode starts, so a quick second
                // tap cannot start it again.
                menuBinding.buttonWalkingMode.setEnabled(false);
                chatActivity.toggleMenu();
                chatActivity.startWalkingMode();
                // After 1000 ms, the root view runs a SwitchRunnable2 with code 15 that holds the
                // same binding.
                menuBinding.root.postDelayed(new SwitchRunnable2(menuBinding, 15), 1000L);
                return;
            }
            case 9: {
                Fragment messagesFragment = (MessagesFragment) this.first;
                Context context = (Context) this.second;
                // The recipient picker is started from the fragment, with the given context used
                // to build the intent.
                messagesFragment.startActivity(new Intent(context, RecipientInputActivity.class));
                return;
            }
            case 8: {
                Fragment chatInputFragment = (ChatInputFragment) this.first;
                View view2 = (View) this.second;
                FragmentActivity activity = chatInputFragment.getActivity();
                ChatActivityRef inputActivity = null;
                // Nothing happens unless the hosting activity is a ChatActivityRef.
                if (activity instanceof ChatActivityRef) {
                    inputActivity = (ChatActivityRef) activity;
                }
                if (inputActivity != null) {
                    // Mode 2 is the emoji panel; pressing again goes back to mode 1
                    int mode;
                    // The analytics event is logged only on opening, not when switching back.
                    if (inputActivity.mode != 2) {
                        Context context = view2.getContext();
                        AppHelpers.logEvent(context, App.AnalyticsEvent.ChatEmojiOpen);
                        mode = 2;
                    } else {
                        mode = 1;
                    }
                    inputActivity.setMode(mode);
                }
                return;
            }
            case 7: {
                InputFieldHolder inputFieldHolder = (InputFieldHolder) this.first;
                ChatInputFragment inputFragment = (ChatInputFragment) this.second;
                CharSequence text = inputFieldHolder.editText.getText();
                // Empty or null input is ignored, so nothing is sent for a blank field.
                if (text != null && text.length() > 0) {
                    FragmentActivity activity = inputFragment.getActivity();
                    ChatActivityRef sendingActivity = null;
                    if (activity instanceof ChatActivityRef) {
                        sendingActivity = (ChatActivityRef) activity;
                    }
                    if (sendingActivity != null) {
                        // Sends the fragment's getInputText value, not the edit text's raw
                        // content, to each recipient.
                        sendingActivity.forEachRecipient(inputFragment.getInputText());
                    }
                }
                return;
            }
            case 6: {
                App app = (App) this.first;
                ChatHeadService service = (ChatHeadService) this.second;
                View head;
                // A stored chatHeadX of 0, which is also the default when the key is missing,
                // selects the left head; any other value selects the right one.
                if (app.getPrefs().sharedPreferences.getInt("chatHeadX", 0) == 0) {
                    head = service.leftHead;
                } else {
                    head = service.rightHead;
                }
                if (head != null) {
                    // Flips the head's visibility, then sets the overlay to the opposite state.
                    // For example, a visible head becomes GONE and the overlay becomes VISIBLE.
                    head.setVisibility(head.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    View overlay = service.overlay;
                    if (overlay != null) {
                        overlay.setVisibility(head.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    }
                }
                return;
            }
            case 5: {
                CalculatorActivity calculatorActivity = (CalculatorActivity) this.first;
                String key = (String) this.second;
                // Gives 35 ms of key feedback: VibrationEffect on API 26 and later, the older
                // duration-only call before that.
                Object system = calculatorActivity.getSystemService("vibrator");
                Vibrator vibrator = (Vibrator) system;
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(VibrationEffect.createOneShot(35L, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(35L);
                }
                // The key text is appended after the vibration starts, whatever the key is.
                calculatorActivity.append(key);
                return;
            }
            case 4: {
                ViewGroup viewGroup = (ViewGroup) this.first;
                View source = (View) this.second;
                Context context = viewGroup.getContext();
                Context sourceContext = source.getContext();
                // The premium intent is built from the source view's context but started from the
                // container's context.
                context.startActivity(PremiumFlow.createIntent(sourceContext));
                return;
            }
            case 3: {
                BottomSheetHolder bottomSheetHolder = (BottomSheetHolder) this.first;
                Action dismissAction = (Action) this.second;
                Dialog dialog = (BottomSheetDialog) bottomSheetHolder.dialog;
                // The sheet's dialog may already be gone; the dismiss action runs either way.
                if (dialog != null) {
                    dialog.dismiss();
                }
                dismissAction.invoke();
                return;
            }
            case 2: {
                BaseActivity airMsgActivity = (AirMsgActivity) this.first;
                HandshakeResult handshakeResult = (HandshakeResult) this.second;
                AirMsgManager airMsg = airMsgActivity.getAppInstance().getAirMsg();
                // The peer is recorded as selected before any checks, so it is stored even when
                // its user id is null and no connection is tried.
                airMsg.selected = handshakeResult;
                String userId = handshakeResult.userId;
                if (userId != null) {
                    WifiDirectManager wifiDirect = airMsg.wifiDirect;
                    if (wifiDirect != null) {
                        AppHelpers.logDebug("WifiDirectManager.connect", "INFO: userId = ".concat(userId));
                        // A null id or missing Wi-Fi Direct manager skips quietly, while an empty
                        // id is reported as an error.
                        if (userId.length() > 0) {
                            // Connecting is allowed from DISCOVER through CONNECTED.
                            wifiDirect.checkState("connect", WifiDirectState.DISCOVER, WifiDirectState.CONNECTED);
                            DnsSdListener discovery = (DnsSdListener) wifiDirect.dnsSdListener;
                            if (discovery != null) {
                                HashMap services = discovery.services;
                                // Peers whose advertised id matches the user
                                LinkedHashMap matches = new LinkedHashMap<>();
                                // Each discovered service maps an address to a record map; entries
                                // whose "id" equals the user's id are kept.
                                for (Map.Entry entry : (Set<Map.Entry>) services.entrySet()) {
                                    if (Intrinsics.areEqual(((Map) entry.getValue()).get("id"), userId)) {
                                        matches.put(entry.getKey(), entry.getValue());
                                    }
                                }
                                // With several matches, the chosen address follows the HashMap's
                                // iteration order, not discovery order. With no match, nothing
                                // further happens and nothing is reported.
                                String address = (String) CollectionsKt.firstOrNull(matches.keySet());
                                if (address != null) {
                                    String message = "connecting to user: ".concat(userId);
                                    ConnectCallback callback = new ConnectCallback(wifiDirect, address, 0);
                                    ServerSocket serverSocket = (ServerSocket) wifiDirect.serverSocket;
                                    if (serverSocket != null) {
                                        try {
                                            // Any close failure is ignored, and the field is
                                            // cleared afterward either way.
                                            serverSocket.close();
                                        } catch (Throwable ignored) {}
                                    }
                                    wifiDirect.serverSocket = null;
                                    // Stops service discovery with the log message; the StopAction
                                    // holds the ConnectCallback for the chosen address.
                                    wifiDirect.stopServiceDiscovery(message, new StopAction(wifiDirect, message, false, callback));
                                }
                            }
                        } else {
                            ErrorReporter.report("User id is empty");
                        }
                    }
                }
                return;
            }
            case 1: {
                Action action = (Action) this.first;
                DialogBuilder dialogBuilder = (DialogBuilder) this.second;
                // The action runs before the dialog closes, the reverse of codes 13 and 20.
                action.invoke();
                Dialog dialog = dialogBuilder.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 0: {
                WallpaperHolder wallpaperHolder = (WallpaperHolder) this.first;
                WallpaperItem wallpaperItem = (WallpaperItem) this.second;
                Context context = wallpaperHolder.view.getContext();
                // createDialog may return null, for example when no dialog can be built for the
                // item's URI; then nothing is shown.
                DialogBuilder dialog = VCardDialog.createDialog(context, wallpaperItem.uri);
                if (dialog != null) {
                    dialog.show(null);
                }
                return;
            }
        }
    }
}
