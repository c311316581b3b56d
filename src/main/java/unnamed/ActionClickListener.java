/*
 * Runs one of sixteen click handlers, fixed by kind at construction, on three objects captured
 * with the listener. The handlers cover list items that run an action or start an intent, saving a
 * profile name typed into a dialog, toggling a conversation's mute flag, opening a chat or a
 * sticker set, picking contacts, building a date and time in two steps, closing a bottom sheet,
 * previewing a ringtone, locking a sticker set again and starting the message provider. The
 * listener keeps no mutable state of its own. Every effect goes through the captured objects, and
 * each branch returns once its work is done.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.Ringtone;
import com.soltetix.messenger.airmsg.AirMsgActivity;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.ChatInputFragment;
import com.soltetix.messenger.chat.ChatMenuFragment;
import com.soltetix.messenger.chat.RecipientInputActivity;
import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.main.ProfileActivity;
import com.soltetix.messenger.main.SettingsRingtoneActivity;
import com.soltetix.messenger.sticker.StickerSet;
import com.soltetix.messenger.sticker.StickerSetActivity;
import com.soltetix.messenger.sticker.StickerStoreFragment;
import com.soltetix.messenger.telegram.RegisterActivity;
import com.soltetix.messenger.utils.ConversationContactCache;

import fastscroll.app.fastscrollalphabetindex.AlphabetIndexFastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import messages.messenger.messages.R;

/**
 * One listener serves sixteen unrelated click handlers, chosen by kind. The runtime types of
 * target, param and extra differ per kind, so each branch casts them, and a mismatched constructor
 * call fails with ClassCastException only when clicked. Any kind outside 0 to 14 runs the default
 * branch.
 */
public final class ActionClickListener implements View.OnClickListener {
   /**
    * Picks the branch in onClick. Because it is final, a given instance always runs the same
    * handler.
    */
   public final int kind;
   /**
    * Which of target, param and extra is which depends on the branch. For example, kind 6 expects
    * a DateTimePickerDialog, a Callback and an AlertDialog, in that order.
    */
   public final Object target;
   public final Object param;
   public final Object extra;

   /**
    * The constructor takes its arguments in a different order from the fields: target comes before
    * kind, so callers write (target, kind, param, extra).
    */
   public ActionClickListener(Object target, int kind, Object param, Object extra) {
      this.kind = kind;
      this.target = target;
      this.param = param;
      this.extra = extra;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      // Both activity locals start as null and are set only after instanceof checks in cases 0 and
      // 3, so a context that is not an Activity skips the launch without any error.
      Activity hostActivity = null;
      Object extra = this.extra;
      Object param = this.param;
      Object target = this.target;
      BaseActivity baseActivity = null;
      switch (kind) {
         // An item's action takes precedence over its intent. The intent is started only when
         // there is no action and the holder's view belongs to an Activity. The dispatcher is
         // invoked afterwards on every path, including when neither the action nor the intent is
         // set.
         case 0: {
            ActionItem actionItem = (ActionItem) target;
            ItemHolder itemHolder = (ItemHolder) param;
            ActionDispatcher actionDispatcher = (ActionDispatcher) extra;
            Action action = actionItem.action;
            Intent intent = actionItem.intent;
            if (action != null) {
               action.invoke();
            } else if (intent != null) {
               Context context = itemHolder.view.getContext();
               if (context instanceof Activity) {
                  hostActivity = (Activity) context;
               }
               if (hostActivity != null) {
                  hostActivity.startActivity(intent);
               }
            }
            actionDispatcher.invoke();
            return;
         }
         case 1: {
            EditText editText = (EditText) target;
            AirMsgActivity airMsgActivity = (AirMsgActivity) param;
            Dialog dialog = (AlertDialog) extra;
            CharSequence text = editText.getText();
            // getClass() works as a null check here: a null text throws NullPointerException at
            // this point.
            text.getClass();
            // Empty text leaves the dialog open and saves nothing. Any non-empty text is stored as
            // typed, including text made only of spaces, because it is not trimmed.
            if (text.length() > 0) {
               AppPrefs prefs = airMsgActivity.getAppInstance().getPrefs();
               String name = editText.getText().toString();
               // apply() updates the in-memory preferences at once and writes them to disk in the
               // background.
               prefs.sharedPreferences.edit().putString("profileName", name).apply();
               dialog.dismiss();
               airMsgActivity.refresh();
            }
            return;
         }
         case 2: {
            AppPrefs prefs = (AppPrefs) target;
            ChatActivityRef chatActivityRef = (ChatActivityRef) param;
            ChatInputFragment chatInputFragment = (ChatInputFragment) extra;
            String conversationId = chatActivityRef.address;
            // Stores the negation of the current mute flag, so a second click restores the
            // original value.
            prefs.setConversationMuted(conversationId, !prefs.isConversationMuted(conversationId));
            chatInputFragment.setExpanded(false);
            // This cast throws ClassCastException if the reference object is not a ChatActivity.
            ChatActivity chatActivity = (ChatActivity) chatActivityRef;
            ChatMenuFragment menuFragment = chatActivity.getMenuFragment();
            // When no menu fragment exists, only the mute flag and the input's expanded state
            // change.
            if (menuFragment != null) {
               menuFragment.updateBlockButton(chatActivity);
            }
            return;
         }
         case 3: {
            TelegramStatusHolder telegramStatusHolder = (TelegramStatusHolder) target;
            MessageRecord messageRecord = (MessageRecord) param;
            Context context = (Context) extra;
            // Ignore repeated clicks within one second
            if (System.currentTimeMillis() - telegramStatusHolder.lastClickTime > 1000) {
               // The time is recorded before any launch. Trace: with a first click at 5000 ms, a
               // click at 5600 gives 600, which is not over 1000, so it is ignored. A click at
               // 6001 gives 1001 and proceeds.
               telegramStatusHolder.lastClickTime = System.currentTimeMillis();
               int type = messageRecord.transportType;
               long threadId = messageRecord.threadId;
               // Type 3 starts an intent built from the whole record. Every other type looks up
               // the thread's number and opens the chat with the thread id in the bundle.
               if (type == 3) {
                  Context itemContext = telegramStatusHolder.itemView.getContext();
                  itemContext.getClass();
                  context.startActivity(MessageIntents.createIntent(messageRecord, itemContext));
               } else {
                  Context contentContext = telegramStatusHolder.contentView.getContext();
                  contentContext.getClass();
                  String numberForThreadId = SmsHelper.getNumberForThreadId(contentContext, threadId);
                  if (context instanceof BaseActivity) {
                     baseActivity = (BaseActivity) context;
                     hostActivity = baseActivity;
                  }
                  // baseActivity and hostActivity are assigned together, so this null check also
                  // guards the call on baseActivity.
                  if (hostActivity != null) {
                     Bundle bundle = new Bundle();
                     bundle.putLong("com.soltetix.messenger.chat.EXTRA_THREAD_ID", threadId);
                     baseActivity.startChatActivity(bundle, numberForThreadId, 7);
                  }
               }
            }
            return;
         }
         case 4: {
            ContactsFragment contactsFragment = (ContactsFragment) target;
            AlphabetIndexFastScrollRecyclerView listView = (AlphabetIndexFastScrollRecyclerView) param;
            TelegramStatusView telegramStatusView = (TelegramStatusView) extra;
            RecyclerView.Adapter adapter = listView.getAdapter();
            // Reads the clicked row's id through its adapter position. With no adapter, itemId
            // stays null and the row is handled like id -1.
            Long itemId = adapter != null ? Long.valueOf(adapter.getItemId(listView.getChildAdapterPosition(telegramStatusView.itemView))) : null;
            // Ids -1 and -2 get special handling. Id -1 normalizes the fragment's typed number and
            // adds it as a recipient. Id -2 switches to phone mode. Any other value is treated as
            // a contact id whose numbers are loaded.
            if (itemId == null || itemId.longValue() == -1) {
               Context context = contactsFragment.requireContext();
               context.getClass();
               String number = contactsFragment.number;
               number.getClass();
               contactsFragment.addRecipient(AddressNormalizer.normalize(context, number));
            } else if (itemId.longValue() == -2) {
               contactsFragment.phoneMode = true;
               contactsFragment.selected.clear();
               // initLoader reuses an existing loader with id 1 if there is one, instead of
               // restarting it.
               contactsFragment.getLoaderManager().initLoader(1, null, contactsFragment);
               FragmentActivity activity = contactsFragment.getActivity();
               RecipientInputActivity recipientInputActivity = null;
               if (activity instanceof RecipientInputActivity) {
                  recipientInputActivity = (RecipientInputActivity) activity;
               }
               if (recipientInputActivity != null) {
                  boolean phoneMode = contactsFragment.phoneMode;
                  // The input type changes only when the mode actually flips.
                  if (recipientInputActivity.phoneInputMode != phoneMode) {
                     recipientInputActivity.phoneInputMode = phoneMode;
                     RecipientInputBinding recipientInputBinding = recipientInputActivity.binding;
                     if (recipientInputBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }
                     ((EditText) recipientInputBinding.recipientInput).setInputType(phoneMode ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT);
                  }
                  // refresh() runs whether or not the mode changed.
                  recipientInputActivity.refresh();
               }
            } else {
               LoaderManager loaderManager = contactsFragment.getLoaderManager();
               Bundle bundle2 = new Bundle();
               bundle2.putLong("LOADER_CONTACT_PHONENUMBERS_CONTACT_ID", itemId.longValue());
               // If a loader with id 2 already exists, initLoader keeps it and does not apply this
               // new bundle, so the contact id passed here is not used in that case.
               loaderManager.initLoader(2, bundle2, contactsFragment);
            }
            return;
         }
         case 5: {
            Dialog dialog = (AlertDialog) target;
            BaseActivity activity = (BaseActivity) param;
            ConversationContactCache.Contact contact = (ConversationContactCache.Contact) extra;
            // The dialog closes before the dialer starts. ACTION_DIAL fills in the number but does
            // not place the call.
            dialog.dismiss();
            Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + contact.getNumber()));
            activity.startExternalActivity(dialIntent, null);
            return;
         }
         case 6: {
            DateTimePickerDialog pickerDialog = (DateTimePickerDialog) target;
            Callback callback = (Callback) param;
            Dialog dialog = (AlertDialog) extra;
            // The dialog's visible picker tells which step the user is on, so the same button
            // first advances to the time step and then confirms.
            DatePicker datePicker = pickerDialog.pickerView;
            TimePicker timePicker = pickerDialog.timeView;
            // First click switches from date to time selection
            if (datePicker.getVisibility() == View.VISIBLE) {
               datePicker.setVisibility(View.GONE);
               timePicker.setVisibility(View.VISIBLE);
               return;
            }
            // MONTH is zero-based, as DatePicker returns it.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, datePicker.getYear());
            calendar.set(Calendar.MONTH, datePicker.getMonth());
            calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            calendar.set(Calendar.MINUTE, timePicker.getMinute());
            // Calendar.getInstance() starts from the current moment in the default time zone.
            // Without zeroing these fields, the current seconds and milliseconds would leak into
            // the picked time.
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // The callback gets epoch milliseconds. The dialog closes only after the callback
            // returns.
            callback.invoke(Long.valueOf(calendar.getTimeInMillis()));
            dialog.dismiss();
            return;
         }
         case 7: {
            Ref.BooleanRef networkState = (Ref.BooleanRef) target;
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) param;
            Ref.ObjectRef actionRef = (Ref.ObjectRef) extra;
            // The flag is cleared before dismiss() runs, so it is already false during and after
            // dismissal.
            networkState.element = false;
            bottomSheetDialog.dismiss();
            // The action in the reference may be null. In that case the click only closes the
            // sheet.
            Action action = (Action) actionRef.element;
            if (action != null) {
               action.invoke();
               return;
            }
            return;
         }
         case 8: {
            ConversationHolder conversationHolder = (ConversationHolder) target;
            MessageRecord messageRecord = (MessageRecord) param;
            Action action = (Action) extra;
            // While a selection is active, a tap adds this record to it instead of running the
            // action.
            if (conversationHolder.hasSelection()) {
               conversationHolder.select(messageRecord);
               return;
            } else {
               action.invoke();
               return;
            }
         }
         case 9: {
            EditText editText = (EditText) target;
            ProfileActivity profileActivity = (ProfileActivity) param;
            Dialog dialog = (AlertDialog) extra;
            CharSequence text = editText.getText();
            text.getClass();
            if (text.length() > 0) {
               // Validates and saves the name the same way as case 1. The name label is then
               // refreshed from preferences.
               AppPrefs prefs = profileActivity.getAppInstance().getPrefs();
               String name = editText.getText().toString();
               prefs.sharedPreferences.edit().putString("profileName", name).apply();
               dialog.dismiss();
               ProfileBinding profileBinding = profileActivity.binding;
               if (profileBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               TextView textView = profileBinding.textViewName;
               // The label is read back through getProfileName rather than taken from the typed
               // text. If that returns null, the add-name string is shown instead.
               String profileName = profileActivity.getAppInstance().getPrefs().getProfileName();
               if (profileName == null) {
                  profileName = profileActivity.getString(R.string.settings_addName);
                  profileName.getClass();
               }
               textView.setText(profileName);
               return;
            }
            return;
         }
         case 10: {
            RegisterBinding binding = (RegisterBinding) target;
            RegisterActivity registerActivity = (RegisterActivity) param;
            String terms = (String) extra;
            Editable firstText = ((EditText) binding.firstInput).getText();
            firstText.getClass();
            // Both inputs must be non-blank after trimming. Otherwise the click does nothing and
            // shows no error.
            if (StringsKt.trim(firstText).length() != 0) {
               Editable secondText = ((EditText) binding.secondInput).getText();
               secondText.getClass();
               if (StringsKt.trim(secondText).length() != 0) {
                  AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(registerActivity);
                  alertDialogBuilder.setTitle(R.string.telegram_register_terms);
                  alertDialogBuilder.setMessage(terms);
                  // The agree button gets a listener holding the binding and the activity. The
                  // reject button only gets a dismissing listener.
                  alertDialogBuilder.setPositiveButton(R.string.telegram_register_agree, new TermsClickListener(1, binding, registerActivity));
                  alertDialogBuilder.setNegativeButton(R.string.telegram_register_reject, new DismissClickListener(2));
                  alertDialogBuilder.show();
                  return;
               }
               return;
            }
            return;
         }
         case 11: {
            CallbackHolder callbackHolder = (CallbackHolder) target;
            Ref.ObjectRef valueRef = (Ref.ObjectRef) param;
            Ref.ObjectRef rewardProgress = (Ref.ObjectRef) extra;
            Context context = callbackHolder.getContext();
            context.getClass();
            // Writes the value 3 under this key before the callback runs, so it is stored even
            // when no callback is set.
            AppHelpers.getApp(context).getStickerManager().prefs.edit().putInt("suggestDialogDaysShown", 3).apply();
            BiFunctionType biFunctionType = callbackHolder.target;
            // The callback is optional. When it is present, the first argument must be non-null,
            // or getClass() throws, while the second argument may be null.
            if (biFunctionType != null) {
               Object value = valueRef.element;
               value.getClass();
               biFunctionType.invoke(value, rewardProgress.element);
               return;
            }
            return;
         }
         case 12: {
            RingtoneSettingsFragment ringtoneSettingsFragment = (RingtoneSettingsFragment) target;
            Ringtone ringtone = (Ringtone) param;
            DownloadItemBinding downloadItemBinding = (DownloadItemBinding) extra;
            FragmentActivity activity2 = ringtoneSettingsFragment.getActivity();
            SettingsRingtoneActivity settingsRingtoneActivity = null;
            if (activity2 instanceof SettingsRingtoneActivity) {
               settingsRingtoneActivity = (SettingsRingtoneActivity) activity2;
            }
            if (settingsRingtoneActivity != null) {
               // The selection is stored before notifyDataSetChanged(), which rebinds every row of
               // the list.
               settingsRingtoneActivity.selectedUri = ringtone.getUri();
            }
            // The binding field is cast to RecyclerView, so its runtime type must be a
            // RecyclerView.
            RecyclerView.Adapter adapter2 = ((RecyclerView) downloadItemBinding.previewImage).getAdapter();
            if (adapter2 != null) {
               adapter2.notifyDataSetChanged();
            }
            FragmentActivity activity3 = ringtoneSettingsFragment.getActivity();
            SettingsRingtoneActivity settingsRingtoneActivity2 = null;
            if (activity3 instanceof SettingsRingtoneActivity) {
               settingsRingtoneActivity2 = (SettingsRingtoneActivity) activity3;
            }
            if (settingsRingtoneActivity2 != null) {
               Uri notificationUri = ringtone.getNotificationUri();
               // A preview plays only when the ringtone has a notification URI.
               if (notificationUri != null) {
                  // Play a preview of the selected ringtone
                  try {
                     MediaPlayer mediaPlayer = settingsRingtoneActivity2.mediaPlayer;
                     if (mediaPlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                        throw null;
                     }
                     // reset() returns the player to its idle state, so a new source can be set
                     // even while a previous preview is playing. The required order is
                     // setDataSource, then prepare, then start. prepare() blocks the calling
                     // thread until the player is ready.
                     mediaPlayer.reset();
                     MediaPlayer mediaPlayer2 = settingsRingtoneActivity2.mediaPlayer;
                     if (mediaPlayer2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                        throw null;
                     }
                     mediaPlayer2.setDataSource(settingsRingtoneActivity2, notificationUri);
                     MediaPlayer mediaPlayer3 = settingsRingtoneActivity2.mediaPlayer;
                     if (mediaPlayer3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                        throw null;
                     }
                     mediaPlayer3.prepare();
                     MediaPlayer mediaPlayer4 = settingsRingtoneActivity2.mediaPlayer;
                     if (mediaPlayer4 != null) {
                        mediaPlayer4.start();
                        return;
                     } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                        throw null;
                     }
                  } catch (Exception unused) {
                     return;
                  }
               }
               return;
            }
            return;
         }
         case 13: {
            Fragment fragment = (StickerSetFragment) target;
            Context context = (Context) param;
            StickerSet stickerSet = (StickerSet) extra;
            // Opens the sticker set screen with the set's id. The send-finishes extra is always
            // true.
            fragment.startActivity(new Intent(context, StickerSetActivity.class).putExtra("StickerSetActivity.EXTRA_STICKER_SET_ID", stickerSet.getId()).putExtra("StickerSetActivity.EXTRA_SEND_FINISHES", true));
            return;
         }
         case 14: {
            StickerHolder stickerHolder = (StickerHolder) target;
            StickerSet stickerSet = (StickerSet) param;
            StickerStoreFragment stickerStoreFragment = (StickerStoreFragment) extra;
            StickerContext stickerManager = AppHelpers.getApp(stickerHolder.context).getStickerManager();
            // Removes the unlock in two places: the per-set preference key and the stored list of
            // unlocked ids.
            stickerManager.prefs.edit().remove("setUnlocked" + stickerSet.getId()).apply();
            List unlockedIds = stickerManager.getUnlockedSetIds();
            // Edits a copy of the list and then writes the copy back.
            ArrayList updatedIds = new ArrayList(unlockedIds);
            // Boxing to Long makes remove() match by value. Passing a plain long would widen to
            // remove(int index) only after a cast, so the object form is the one that finds the
            // id.
            updatedIds.remove(Long.valueOf(stickerSet.getId()));
            stickerManager.setUnlockedSetIds(updatedIds);
            AppHelpers.getApp(stickerManager.app);
            // The remaining work runs in the background, so refresh() may run before that work
            // finishes.
            App.runInBackground(new BackgroundTask(27, stickerSet, stickerManager), null);
            stickerStoreFragment.refresh();
            return;
         }
         default: {
            // Default branch: the sheet closes first on every path. Without a network connection,
            // the activity, which must be a BaseActivity, shows its no-internet dialog and nothing
            // else happens.
            Dialog dialog = (BottomSheetDialog) target;
            AppActivityHolder appActivityHolder = (AppActivityHolder) param;
            Callback callback = (Callback) extra;
            dialog.dismiss();
            App app = appActivityHolder.app;
            Activity activity = appActivityHolder.activity;
            if (!app.isNetworkConnected()) {
               ((BaseActivity) activity).showNoInternetDialog();
               return;
            }
            // initialize() is called on every click, and readiness is checked right after it.
            app.getTelegram().initialize();
            // A failed initialization only shows an error dialog, and the callback is not invoked.
            if (!app.getTelegram().isReady()) {
               AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
               alertDialogBuilder.setTitle(R.string.settings_telegram);
               alertDialogBuilder.setMessage("Free message provider failed to initialize, please try reinstalling the application or contact support.");
               alertDialogBuilder.setPositiveButton(R.string.app_ok, new DismissClickListener(4));
               alertDialogBuilder.show();
               return;
            }
            // The callback receives TRUE only when the device is connected and the provider
            // reports ready.
            callback.invoke(Boolean.TRUE);
            return;
         }
      }
   }
}
