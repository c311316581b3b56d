/*
 * Turns one view click into one of many actions, chosen by an integer code fixed when the listener
 * is built. Each instance holds a single code and a single target object. onClick casts the target
 * to the type its case expects and runs that case's work on it: finishing or backing out of
 * screens, launching external or settings intents, toggling video playback or a stored preference,
 * starting downloads, or passing the click on to the target's own handler. Both fields are final,
 * so a listener keeps one behaviour for its whole life. Codes 0 to 28 each have their own case,
 * and any other value falls through to the default branch.
 */
package unnamed;

import androidx.core.app.ActivityCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.FacebookButtonBase;
import com.facebook.login.DeviceAuthDialog;
import com.giphy.sdk.ui.pagination.NetworkStateItemViewHolder;
import com.giphy.sdk.ui.views.GPHMediaTypeView;
import com.giphy.sdk.ui.views.GiphyDialogFragment;
import com.google.android.material.button.MaterialButtonGroup;
import com.google.android.material.snackbar.Snackbar;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.DefaultSmsAppActivity;
import com.soltetix.messenger.ResourceDownloadService;
import com.soltetix.messenger.bubble.ChatHeadService;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.ChatMenuFragment;
import com.soltetix.messenger.chat.ChatMessagesFragment;
import com.soltetix.messenger.chat.MmsContactActivity;
import com.soltetix.messenger.chat.MmsDetailActivity;
import com.soltetix.messenger.games.GameActivity;
import com.soltetix.messenger.lock.CalculatorOnboardingActivity;
import com.soltetix.messenger.lock.PasswordResetActivity;
import com.soltetix.messenger.premium.InviteFriendsActivity;
import com.soltetix.messenger.premium.PremiumActivity;
import com.soltetix.messenger.premium.PremiumDialogActivity;
import com.soltetix.messenger.premium.PremiumSaleActivity;
import com.soltetix.messenger.telegram.CodeInputActivity;
import com.soltetix.messenger.translate.SettingsTranslationActivity;
import com.soltetix.messenger.wallpaper.SettingsWallpaperActivity;

import ezvcard.VCard;
import ezvcard.parameter.EmailType;
import ezvcard.parameter.TelephoneType;
import ezvcard.property.Email;
import ezvcard.property.Telephone;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import messages.messenger.messages.R;

/** Routes a click to the handler selected by {@code action}, applied to {@code target}. */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick. Values 0 to 28 pick a specific branch, and every other value,
     * including negatives, reaches the default branch, which dismisses a Snackbar.
     */
    public final int action;
    /**
     * Must be an instance of the type that the chosen case casts to; otherwise the click throws
     * ClassCastException rather than being ignored. The default case needs a Snackbar here.
     */
    public final Object target;

    /**
     * Takes the target first and the code second, in the opposite order to the field declarations.
     * Callers such as the ActionDispatcher uses below follow the same target-then-code pattern.
     */
    public DispatchClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BaseActivity baseActivity = null;
        Object target = this.target;
        // Each case ends with its own return, so exactly one branch runs per click and nothing
        // falls through into the next case.
        switch (action) {
            case 0:
                CalculatorOnboardingActivity calculatorOnboardingActivity = (CalculatorOnboardingActivity) target;
                calculatorOnboardingActivity.finish();
                // Passing 0 for both animations, directly after finish(), closes the screen with
                // no exit transition.
                calculatorOnboardingActivity.overridePendingTransition(0, 0);
                return;
            case 1:
                ChatHeadService chatHeadService = (ChatHeadService) target;
                // The service stops itself from within its own view's click handler; no intent is
                // sent.
                chatHeadService.stopSelf();
                return;
            case 2:
                ((ChatMenuFragment) target).startVideoCall();
                return;
            case 3:
                // The host may be any fragment activity but must also be a ChatActivityRef, or
                // the cast at the setMode call throws.
                FragmentActivity hostActivity = (FragmentActivity) target;
                if (hostActivity instanceof ChatActivity) {
                    ChatActivity chatActivity = (ChatActivity) hostActivity;
                    if (chatActivity.isInputExpanded()) {
                        chatActivity.toggleMenu();
                    }
                }
                ((ChatActivityRef) hostActivity).setMode(0);
                return;
            case 4:
                ChatMessagesFragment chatMessagesFragment = (ChatMessagesFragment) target;
                // The position is reset to -1 first, and only then is the updater runnable run, so
                // the update runs after the change has been made.
                chatMessagesFragment.selectedPosition = -1;
                chatMessagesFragment.selectionUpdater.run();
                return;
            case 5:
                CodeInputActivity codeInputActivity = (CodeInputActivity) target;
                ApplicationInfo applicationInfo = null;
                // Prefer the official Telegram client, fall back to Telegram X
                try {
                    // getApplicationInfo throws NameNotFoundException for an absent package, so
                    // the nested try blocks move to the second package name. Only when both
                    // lookups fail does applicationInfo stay null.
                    applicationInfo = codeInputActivity.getPackageManager().getApplicationInfo("org.telegram.messenger", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    try {
                        applicationInfo = codeInputActivity.getPackageManager().getApplicationInfo("org.thunderdog.challegram", 0);
                    } catch (PackageManager.NameNotFoundException e1) {
                        applicationInfo = null;
                    }
                }
                // With neither package installed, the user gets a dialog instead of a launch. Its
                // single button is wired to an ActionDispatcher with code 6 on the activity.
                if (applicationInfo == null) {
                    DialogBuilder2 dialogBuilder2 = new DialogBuilder2(codeInputActivity, R.drawable.ic_telegram_original, Objects.requireNonNull(codeInputActivity.getString(R.string.telegram_codeInput_openTelegram_title)), Objects.requireNonNull(codeInputActivity.getString(R.string.telegram_codeInput_openTelegram_text)));
                    String buttonText = codeInputActivity.getString(R.string.telegram_codeInput_openTelegram_button);
                    // getClass() is called only for its side effect. It throws
                    // NullPointerException if the value is null, so a missing string fails here
                    // rather than later.
                    buttonText.getClass();
                    dialogBuilder2.setButton(buttonText, 0, new ActionDispatcher(codeInputActivity, 6));
                    dialogBuilder2.show();
                    return;
                }
                Intent launchIntentForPackage = codeInputActivity.getPackageManager().getLaunchIntentForPackage(applicationInfo.packageName);
                // A package that is installed but has no launch intent leaves the click with no
                // visible effect.
                if (launchIntentForPackage != null) {
                    codeInputActivity.startExternalActivity(launchIntentForPackage, null);
                    return;
                }
                return;
            case 6:
                // A null builder dialog makes the click a no-op.
                Dialog dialog = ((DialogBuilder2) target).dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 7:
                DefaultSmsAppActivity defaultSmsAppActivity = (DefaultSmsAppActivity) target;
                // The permission list is converted to an array for the platform call. The answer
                // comes back to the activity's permission-result callback under request code 2.
                ActivityCompat.requestPermissions(defaultSmsAppActivity, (String[]) defaultSmsAppActivity.getAppInstance().getRequiredPermissions().toArray(new String[0]), 2);
                return;
            case 8:
                // Forwards the target and the clicked view to the static method on the dialog
                // class.
                DeviceAuthDialog.m((DeviceAuthDialog) target, view);
                return;
            case 9:
                ResourceItemHolder resourceItemHolder = (ResourceItemHolder) target;
                Context context = resourceItemHolder.rootView.getContext();
                context.getClass();
                // Online, the resource download starts and the holder is refreshed straight away,
                // so its row can reflect the new state. Offline, the no-internet dialog appears
                // only when the root view's context is a BaseActivity. Any other context makes the
                // click do nothing.
                if (AppHelpers.getApp(context).isNetworkConnected()) {
                    ArrayList arrayList = ResourceDownloadService.downloads;
                    Context context2 = resourceItemHolder.rootView.getContext();
                    context2.getClass();
                    ResourceDownloader.download(context2, resourceItemHolder.resource);
                    resourceItemHolder.refresh();
                } else {
                    Context context3 = resourceItemHolder.rootView.getContext();
                    if (context3 instanceof BaseActivity) {
                        baseActivity = (BaseActivity) context3;
                    }
                    if (baseActivity != null) {
                        baseActivity.showNoInternetDialog();
                    }
                }
                return;
            case 10:
                // Hands the click, with the target and the clicked view, to the static method on
                // the button class.
                FacebookButtonBase.a((FacebookButtonBase) target, view);
                return;
            case 11:
                ((SearchViewHolder) target).searchInput.setText("");
                return;
            case 12:
                // Forwards the target and the view to the static method on the media type view.
                GPHMediaTypeView.e((GPHMediaTypeView) target, view);
                return;
            case 13:
                GameActivity gameActivity = (GameActivity) target;
                // Routes the click through the activity's back handling, so it behaves the same as
                // the system back action.
                gameActivity.onBackPressed();
                return;
            case 14:
                // Forwards the target fragment and the clicked view to its static method.
                GiphyDialogFragment.k((GiphyDialogFragment) target, view);
                return;
            case 15:
                ((Context) target).startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS").setFlags(268435456));
                return;
            case 16:
                InviteFriendsActivity inviteFriendsActivity = (InviteFriendsActivity) target;
                int inviteRequestCode = InviteFriendsActivity.requestCode;
                // In premium-invite mode, too few selections make the click a no-op. For example,
                // with requiredInvites 3 and two contacts selected, 2 < 3 and the method returns
                // before any UI changes. Outside premium mode the count is not checked.
                if (inviteFriendsActivity.inviteForPremium && inviteFriendsActivity.selectedContactIds.size() < inviteFriendsActivity.requiredInvites) {
                    return;
                }
                if (inviteFriendsActivity.inviteForPremium) {
                    int inviteFlags = App.pendingIntentFlags;
                    // The analytics event is logged only in premium mode, before the UI switches
                    // to its busy state.
                    AppHelpers.logEvent(inviteFriendsActivity, App.AnalyticsEvent.PremiumInvite);
                }
                InviteFriendsBinding inviteFriendsBinding = inviteFriendsActivity.binding;
                // binding is a late-initialised property. If it has not been set yet, the Kotlin
                // intrinsic throws an UninitializedPropertyAccessException naming "binding"; the
                // throw null after it is never reached.
                if (inviteFriendsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((Button) inviteFriendsBinding.button).setVisibility(8);
                InviteFriendsBinding inviteFriendsBinding2 = inviteFriendsActivity.binding;
                if (inviteFriendsBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) inviteFriendsBinding2.progress).setVisibility(0);
                inviteFriendsActivity.disableInput();
                // Passes two dispatch objects built on the same activity, with codes 17 and 16, to
                // App.runInBackground.
                App.runInBackground(new ActionDispatcher(inviteFriendsActivity, 17), new PageCallbackInvoker(inviteFriendsActivity, 16));
                return;
            case 17:
                ((MaterialButtonGroup) target).showContextMenu();
                return;
            case 18:
                MmsContactActivity mmsContactActivity = (MmsContactActivity) target;
                // An INSERT intent on the contacts directory type opens the system contact editor
                // with the extras below filled in.
                Intent intent = new Intent("android.intent.action.INSERT").setType("vnd.android.cursor.dir/contact");
                VCard vCard = mmsContactActivity.vcard;
                if (vCard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vcard");
                    throw null;
                }
                // putExtra returns the same Intent, so insertIntent, phoneIntent and the later
                // intent variables all refer to one object, and every extra ends up on it.
                Intent insertIntent = intent.putExtra("name", vCard.getFormattedName().getValue());
                insertIntent.getClass();
                VCard vCard2 = mmsContactActivity.vcard;
                if (vCard2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vcard");
                    throw null;
                }
                List<Telephone> telephoneNumbers = vCard2.getTelephoneNumbers();
                // Fills at most three phone slots; numbers past the third are dropped. For
                // example, a card with two numbers sets phone, phone_type, secondary_phone and
                // secondary_phone_type only. Each slot's type is the first declared type, or null
                // when the number has none.
                if (telephoneNumbers.size() >= 1) {
                    Intent phoneIntent = insertIntent.putExtra("phone", telephoneNumbers.get(0).getText());
                    List<TelephoneType> types = telephoneNumbers.get(0).getTypes();
                    types.getClass();
                    TelephoneType telephoneType = (TelephoneType) CollectionsKt.firstOrNull(types);
                    phoneIntent.putExtra("phone_type", telephoneType != null ? telephoneType.getValue() : null);
                }
                if (telephoneNumbers.size() >= 2) {
                    Intent secondaryPhoneIntent = insertIntent.putExtra("secondary_phone", telephoneNumbers.get(1).getText());
                    List<TelephoneType> types2 = telephoneNumbers.get(1).getTypes();
                    types2.getClass();
                    TelephoneType telephoneType2 = (TelephoneType) CollectionsKt.firstOrNull(types2);
                    secondaryPhoneIntent.putExtra("secondary_phone_type", telephoneType2 != null ? telephoneType2.getValue() : null);
                }
                if (telephoneNumbers.size() >= 3) {
                    Intent tertiaryPhoneIntent = insertIntent.putExtra("tertiary_phone", telephoneNumbers.get(2).getText());
                    List<TelephoneType> types3 = telephoneNumbers.get(2).getTypes();
                    types3.getClass();
                    TelephoneType telephoneType3 = (TelephoneType) CollectionsKt.firstOrNull(types3);
                    tertiaryPhoneIntent.putExtra("tertiary_phone_type", telephoneType3 != null ? telephoneType3.getValue() : null);
                }
                VCard vCard3 = mmsContactActivity.vcard;
                if (vCard3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vcard");
                    throw null;
                }
                // Emails follow the same three-slot pattern as the phones. A card with one
                // typeless email sets email and stores a null email_type.
                List<Email> emails = vCard3.getEmails();
                if (emails.size() >= 1) {
                    Intent emailIntent = insertIntent.putExtra("email", emails.get(0).getValue());
                    List<EmailType> types4 = emails.get(0).getTypes();
                    types4.getClass();
                    EmailType emailType = (EmailType) CollectionsKt.firstOrNull(types4);
                    emailIntent.putExtra("email_type", emailType != null ? emailType.getValue() : null);
                }
                if (emails.size() >= 2) {
                    Intent secondaryEmailIntent = insertIntent.putExtra("secondary_email", emails.get(1).getValue());
                    List<EmailType> types5 = emails.get(1).getTypes();
                    types5.getClass();
                    EmailType emailType2 = (EmailType) CollectionsKt.firstOrNull(types5);
                    secondaryEmailIntent.putExtra("secondary_email_type", emailType2 != null ? emailType2.getValue() : null);
                }
                if (emails.size() >= 3) {
                    Intent tertiaryEmailIntent = insertIntent.putExtra("tertiary_email", emails.get(2).getValue());
                    List<EmailType> types6 = emails.get(2).getTypes();
                    types6.getClass();
                    EmailType emailType3 = (EmailType) CollectionsKt.firstOrNull(types6);
                    tertiaryEmailIntent.putExtra("tertiary_email_type", emailType3 != null ? emailType3.getValue() : null);
                }
                // The activity finishes right after handing off the insert intent, so returning
                // from the contact editor does not show this screen again.
                mmsContactActivity.startExternalActivity(insertIntent, null);
                mmsContactActivity.finish();
                return;
            case 19:
                MmsDetailActivity mmsDetailActivity = (MmsDetailActivity) target;
                MmsDetailBinding mmsDetailBinding = mmsDetailActivity.binding;
                if (mmsDetailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (((VideoView) mmsDetailBinding.videoView).isPlaying()) {
                    MmsDetailBinding mmsDetailBinding2 = mmsDetailActivity.binding;
                    if (mmsDetailBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((VideoView) mmsDetailBinding2.videoView).pause();
                } else {
                    MmsDetailBinding mmsDetailBinding3 = mmsDetailActivity.binding;
                    if (mmsDetailBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((VideoView) mmsDetailBinding3.videoView).start();
                }
                // Called after the toggle so the play button reflects the new playback state.
                mmsDetailActivity.updatePlayButton();
                return;
            case 20:
                // Forwards the target and the view to the holder class's static method.
                NetworkStateItemViewHolder.a((NetworkStateItemViewHolder) target, view);
                return;
            case 21:
                PasswordResetActivity passwordResetActivity = (PasswordResetActivity) target;
                // true is passed together with an ActionDispatcher using code 18 on the same
                // activity. That dispatcher is the callback given to showInterstitial.
                passwordResetActivity.showInterstitial(true, new ActionDispatcher(passwordResetActivity, 18));
                return;
            case 22:
                PremiumDialogActivity premiumDialogActivity = (PremiumDialogActivity) target;
                int premiumDialogRequestCode = PremiumDialogActivity.requestCode;
                int defaultResultCode = PremiumActivity.defaultResultCode;
                // The result comes back to the dialog activity's onActivityResult under request
                // code 1. The two local constants read just before it are not used.
                premiumDialogActivity.startActivityForResult(PremiumFlow.createIntent(premiumDialogActivity), 1);
                return;
            case 23:
                PremiumSaleActivity premiumSaleActivity = (PremiumSaleActivity) target;
                int saleFlags = App.pendingIntentFlags;
                // The cancel event is logged before the interstitial appears. The interstitial
                // gets no follow-up callback.
                AppHelpers.logEvent(premiumSaleActivity, App.AnalyticsEvent.PremiumSaleCancel);
                premiumSaleActivity.showInterstitial(true, null);
                return;
            case 24:
                Action clickAction = ((CallbackHolder) target).onClickAction;
                // A holder with no action set makes the click a no-op instead of throwing.
                if (clickAction != null) {
                    clickAction.invoke();
                    return;
                }
                return;
            case 25:
                ((InputViewHolder) target).textInput.setText("");
                return;
            case 26:
                RingtoneSettingsFragment ringtoneSettingsFragment = (RingtoneSettingsFragment) target;
                // Wraps an audio GET_CONTENT request in a chooser titled with the browse string.
                // The fragment's launchPicker then starts it.
                ringtoneSettingsFragment.launchPicker(Intent.createChooser(new Intent("android.intent.action.GET_CONTENT").setType("audio/*"), ringtoneSettingsFragment.getString(R.string.settings_ringtone_music_browse)));
                return;
            case 27:
                SettingsTranslationActivity settingsTranslationActivity = (SettingsTranslationActivity) target;
                AppPrefs prefs = settingsTranslationActivity.getAppInstance().getPrefs();
                // An absent key reads as true, so translation counts as enabled until it is turned
                // off.
                boolean translateEnabled = settingsTranslationActivity.getAppInstance().getPrefs().sharedPreferences.getBoolean("translate", true);
                boolean toggled = !translateEnabled;
                SharedPreferences preferences = prefs.sharedPreferences;
                // Turning it off stores false; turning it on drops the key so the default applies
                if (translateEnabled) {
                    preferences.edit().putBoolean("translate", toggled).apply();
                } else {
                    preferences.edit().remove("translate").apply();
                }
                // The value is re-read after apply(), which updates the in-memory preferences at
                // once. Starting from an absent key: enabled is true, false is stored, the re-read
                // gives false, and TranslateDeactivated is logged. The next tap removes the key
                // and logs TranslateActivated.
                AppHelpers.logEvent(settingsTranslationActivity, settingsTranslationActivity.getAppInstance().getPrefs().sharedPreferences.getBoolean("translate", true) ? App.AnalyticsEvent.TranslateActivated : App.AnalyticsEvent.TranslateDeactivated);
                return;
            case 28:
                SettingsWallpaperActivity settingsWallpaperActivity = (SettingsWallpaperActivity) target;
                // A null check on the clicked view: getClass() throws NullPointerException if it
                // is null, before the view reaches onOptionClick.
                view.getClass();
                settingsWallpaperActivity.onOptionClick(view);
                return;
            default:
                ((Snackbar) target).dismiss();
                return;
        }
    }
}
