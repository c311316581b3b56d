/*
 * Builds and runs a profile and settings screen. onCreate binds every view in the layout, fills in
 * the name, stats and switches, shows or hides rows by resource flags, and wires the click
 * handlers. onResume refreshes what can change while the screen is away: the level progress bar,
 * the badges, the default-SMS row and the Telegram switch. setupAvatars builds a horizontally
 * repeating avatar carousel, and scaleAvatar and snapToAvatar keep it centred through the shared
 * screenWidth and avatarPageCount. setupBanners fills a banner pager that scheduleBannerRotation
 * advances, and it runs again after a purchase. Results from purchases, pickers, the camera,
 * chat-head setup and sign-in all return through onActivityResult, and cameraUri survives
 * recreation through the saved-instance bundle.
 */
package com.soltetix.messenger.main;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.tasks.Task;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.bubble.ChatHeadService;
import com.soltetix.messenger.db.SyncService;
import com.soltetix.messenger.lock.IntruderRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

import messages.messenger.messages.R;

import unnamed.AppContextHolder;
import unnamed.AppPrefs;
import unnamed.AvatarAdapter;
import unnamed.AvatarScrollListener;
import unnamed.BackgroundTask;
import unnamed.BannerDotsAdapter;
import unnamed.BannerPageListener;
import unnamed.BannerPagerAdapter;
import unnamed.ChatHeadHelper;
import unnamed.Logger2;
import unnamed.Level;
import unnamed.PrefsEditor;
import unnamed.PremiumFlow;
import unnamed.ProfileBinding;
import unnamed.ProfileClickListener;
import unnamed.ProfileLongClickListener;
import unnamed.ProfileMenuClickListener;
import unnamed.ProfileResultCallback;
import unnamed.ProfileRunnable;
import unnamed.ProfileTask;
import unnamed.ReceiverCallback;
import unnamed.ResourceItemHolder;
import unnamed.ScoreCategory;
import unnamed.ScoreStore;
import unnamed.SuccessCallback;
import unnamed.ViewAnimator;

public final class ProfileActivity extends BaseActivity {
   public static final int DEFAULT_INDEX = 0;
   /**
    * Set only when onCreate finds every required view; every later method reaches its views
    * through this object.
    */
   public ProfileBinding binding;
   /**
    * True only for a fresh creation with no saved state. onResume clears it after acting once on
    * the EXTRA_OPEN extra, so recreations and later resumes do not repeat that action.
    */
   public boolean pendingOpenExtra;
   /**
    * Display width in pixels, measured lazily by setupAvatars; zero means not yet measured.
    * scaleAvatar and snapToAvatar use half of it as the carousel centre.
    */
   public int screenWidth;
   /**
    * Built by setupAvatars. onStart registers it and onStop unregisters its receiver, so it only
    * listens while the screen is started.
    */
   public ResourceItemHolder avatarDownloader;
   /**
    * File-provider Uri the camera writes its photo to. It is saved in onSaveInstanceState and
    * restored in onCreate, so request 5 still finds the photo if the activity was recreated while
    * the camera app was open.
    */
   public Uri cameraUri;
   /**
    * One more than the number of consecutive stored profileNN.png files, so at least 1. It is the
    * repeat period of the avatar list and the modulus for the saved avatarIndex.
    */
   public int avatarPageCount = 1;
   /**
    * A single shared instance, so scheduleBannerRotation can cancel the pending post before it
    * posts again.
    */
   public final ProfileRunnable bannerRotationTask = new ProfileRunnable(this, 1);
   /**
    * The same instance is registered in onCreate and unregistered in onDestroy; unregistering a
    * different instance would leave this one registered.
    */
   public final ReceiverCallback telegramReceiver = new ReceiverCallback(this, 12);

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Request 1 is the premium screen opened from the toolbar. A successful purchase rebuilds
      // the banners, and the rebuild leaves out the premium banner once the prefs report premium.
      if (requestCode == 1 && resultCode == -1) {
         PremiumFlow.onPurchased(this);
         this.setupBanners();
         return;
      }
      // Asked after the request-1 check; when it reports the result as handled, the banners are
      // rebuilt as well.
      if (PremiumFlow.handleResult(this, requestCode, resultCode)) {
         this.setupBanners();
         return;
      }
      // Starts SyncService only when request 2 reports success.
      if (requestCode == 2 && resultCode == -1) {
         startService(new Intent(this, SyncService.class));
         return;
      }
      // Request 3 returns a picked content Uri. The null check on data covers a picker that
      // returns no intent, and a missing Uri falls through to the later checks.
      if (requestCode == 3 && resultCode == -1 && (data != null ? data.getData() : null) != null) {
         Uri uri = data.getData();
         // The Uri is processed off the main thread through App.runInBackground, and the outcome
         // goes to the callback built with this activity.
         App.runInBackground(new BackgroundTask(24, this, uri), new ProfileResultCallback(this, 4));
         return;
      }
      // Request 5 is the capture started by launchCamera. The photo is read from cameraUri rather
      // than from data, because the camera writes to the output Uri given in the intent. A null
      // cameraUri falls through to the later checks.
      if (requestCode == 5 && resultCode == -1) {
         Uri uri = this.cameraUri;
         if (uri != null) {
            App.runInBackground(new BackgroundTask(24, this, uri), new ProfileResultCallback(this, 4));
            return;
         }
      }

      boolean chatHeadsRunning = ChatHeadService.running;
      // After a chat-head result the switch is resynced from the stored setting, and the resulting
      // state is logged as activated or deactivated.
      if (ChatHeadHelper.handleResult(this, requestCode)) {
         this.binding.switchChatHeads.setChecked(this.getAppInstance().getPrefs().isChatHeadsEnabled());
         AppHelpers.logEvent(this, this.getAppInstance().getPrefs().isChatHeadsEnabled() ? App.AnalyticsEvent.ChatHeadActivated : App.AnalyticsEvent.ChatHeadDeactivated);
         return;
      }
      // Request 7 carries a Google sign-in result. On success it sends a local ACTION_SIGNED_IN
      // broadcast and requests a leaderboard intent, whose success is handled asynchronously by
      // the wrapped callback. A failed sign-in still returns here without reaching super.
      if (requestCode == 7 && data != null) {
         GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
         if (signInResult != null && signInResult.isSuccess()) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.soltetix.messenger.ACTION_SIGNED_IN"));
            Task<Intent> leaderboardTask = PlayGames.getLeaderboardsClient(this).getLeaderboardIntent("YOUR_LEADERBOARD_ID");
            ProfileResultCallback callback = new ProfileResultCallback(this, 0);
            leaderboardTask.addOnSuccessListener(new SuccessCallback(callback, 5));
         }
         return;
      }

      // Only results that no branch above consumed reach the base class.
      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Restores the camera Uri before any result for request 5 can arrive, using the key written
      // by onSaveInstanceState.
      this.cameraUri = bundle != null ? (Uri) bundle.getParcelable("ProfileActivity.KEY_CAMERA_URI") : null;
      // Inflated without a parent; setContentView attaches the root only after all required views
      // are found.
      View view = this.getLayoutInflater().inflate(R.layout.activity_profile, null, false);
      // Holds the id being looked up, so an early exit from the block names the first missing view
      // in the failure message.
      int missingId;
      // Every required view must be present; a missing one leaves this block and is reported below
      bind: {
         missingId = R.id.adViewContainer;
         FrameLayout adViewContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adViewContainer);
         if (adViewContainer == null) break bind;
         missingId = R.id.button_camera;
         ImageButton buttonCamera = (ImageButton) ViewBindings.findChildViewById(view, R.id.button_camera);
         if (buttonCamera == null) break bind;
         missingId = R.id.button_download;
         // Some views are only checked for presence and are not kept; the screen still fails to
         // build if any of them is absent.
         if ((Button) ViewBindings.findChildViewById(view, R.id.button_download) == null) break bind;
         missingId = R.id.guide;
         if ((Space) ViewBindings.findChildViewById(view, R.id.guide) == null) break bind;
         missingId = R.id.imageView_lock_new;
         ImageView imageViewLockNew = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView_lock_new);
         if (imageViewLockNew == null) break bind;
         missingId = R.id.imageView_removeAds_new;
         if ((ImageView) ViewBindings.findChildViewById(view, R.id.imageView_removeAds_new) == null) break bind;
         missingId = R.id.layout_achievements;
         LinearLayout layoutAchievements = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_achievements);
         if (layoutAchievements == null) break bind;
         missingId = R.id.layout_airMessaging;
         LinearLayout layoutAirMessaging = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_airMessaging);
         if (layoutAirMessaging == null) break bind;
         missingId = R.id.layout_avatar;
         LinearLayout layoutAvatar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_avatar);
         if (layoutAvatar == null) break bind;
         missingId = R.id.layout_avatars;
         if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_avatars) == null) break bind;
         missingId = R.id.layout_backup;
         LinearLayout layoutBackup = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_backup);
         if (layoutBackup == null) break bind;
         missingId = R.id.layout_chatHeads;
         LinearLayout layoutChatHeads = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_chatHeads);
         if (layoutChatHeads == null) break bind;
         missingId = R.id.layout_defaultSmsApp;
         LinearLayout layoutDefaultSmsApp = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_defaultSmsApp);
         if (layoutDefaultSmsApp == null) break bind;
         missingId = R.id.layout_deliveryReport;
         LinearLayout layoutDeliveryReport = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_deliveryReport);
         if (layoutDeliveryReport == null) break bind;
         missingId = R.id.layout_fontSize;
         LinearLayout layoutFontSize = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_fontSize);
         if (layoutFontSize == null) break bind;
         missingId = R.id.layout_g10nLevel;
         FrameLayout layoutG10nLevel = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_g10nLevel);
         if (layoutG10nLevel == null) break bind;
         missingId = R.id.layout_invite;
         LinearLayout layoutInvite = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_invite);
         if (layoutInvite == null) break bind;
         missingId = R.id.layout_leaderboard;
         LinearLayout layoutLeaderboard = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_leaderboard);
         if (layoutLeaderboard == null) break bind;
         missingId = R.id.layout_lock;
         LinearLayout layoutLock = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_lock);
         if (layoutLock == null) break bind;
         missingId = R.id.layout_nightMode;
         LinearLayout layoutNightMode = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_nightMode);
         if (layoutNightMode == null) break bind;
         missingId = R.id.layout_notifications;
         LinearLayout layoutNotifications = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_notifications);
         if (layoutNotifications == null) break bind;
         missingId = R.id.layout_persistentNotification;
         LinearLayout layoutPersistentNotification = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_persistentNotification);
         if (layoutPersistentNotification == null) break bind;
         missingId = R.id.layout_phoneQuickReply;
         LinearLayout layoutPhoneQuickReply = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_phoneQuickReply);
         if (layoutPhoneQuickReply == null) break bind;
         missingId = R.id.layout_quickReply;
         LinearLayout layoutQuickReply = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_quickReply);
         if (layoutQuickReply == null) break bind;
         missingId = R.id.layout_rate;
         LinearLayout layoutRate = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_rate);
         if (layoutRate == null) break bind;
         missingId = R.id.layout_removeAds;
         LinearLayout layoutRemoveAds = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_removeAds);
         if (layoutRemoveAds == null) break bind;
         missingId = R.id.layout_ringtone;
         LinearLayout layoutRingtone = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_ringtone);
         if (layoutRingtone == null) break bind;
         missingId = R.id.layout_root;
         LinearLayout layoutRoot = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_root);
         if (layoutRoot == null) break bind;
         missingId = R.id.layout_sim;
         LinearLayout layoutSim = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_sim);
         if (layoutSim == null) break bind;
         missingId = R.id.layout_stats;
         LinearLayout layoutStats = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_stats);
         if (layoutStats == null) break bind;
         missingId = R.id.layout_sticker;
         LinearLayout layoutSticker = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_sticker);
         if (layoutSticker == null) break bind;
         missingId = R.id.layout_subscription;
         LinearLayout layoutSubscription = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_subscription);
         if (layoutSubscription == null) break bind;
         missingId = R.id.layout_support;
         LinearLayout layoutSupport = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_support);
         if (layoutSupport == null) break bind;
         missingId = R.id.layout_telegram;
         LinearLayout layoutTelegram = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_telegram);
         if (layoutTelegram == null) break bind;
         missingId = R.id.layout_translate;
         LinearLayout layoutTranslate = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_translate);
         if (layoutTranslate == null) break bind;
         missingId = R.id.layout_wallpaper;
         LinearLayout layoutWallpaper = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_wallpaper);
         if (layoutWallpaper == null) break bind;
         missingId = R.id.layout_wipe;
         LinearLayout layoutWipe = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_wipe);
         if (layoutWipe == null) break bind;
         missingId = R.id.progressBar_download;
         if ((ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar_download) == null) break bind;
         missingId = R.id.recyclerView_avatars;
         RecyclerView recyclerViewAvatars = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView_avatars);
         if (recyclerViewAvatars == null) break bind;
         missingId = R.id.recyclerView_bannerDots;
         RecyclerView recyclerViewBannerDots = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView_bannerDots);
         if (recyclerViewBannerDots == null) break bind;
         missingId = R.id.switch_chatHeads;
         Switch switchChatHeads = (Switch) ViewBindings.findChildViewById(view, R.id.switch_chatHeads);
         if (switchChatHeads == null) break bind;
         missingId = R.id.switch_deliveryReport;
         Switch switchDeliveryReport = (Switch) ViewBindings.findChildViewById(view, R.id.switch_deliveryReport);
         if (switchDeliveryReport == null) break bind;
         missingId = R.id.switch_persistentNotification;
         Switch switchPersistentNotification = (Switch) ViewBindings.findChildViewById(view, R.id.switch_persistentNotification);
         if (switchPersistentNotification == null) break bind;
         missingId = R.id.switch_phoneQuickReply;
         Switch switchPhoneQuickReply = (Switch) ViewBindings.findChildViewById(view, R.id.switch_phoneQuickReply);
         if (switchPhoneQuickReply == null) break bind;
         missingId = R.id.switch_quickReply;
         Switch switchQuickReply = (Switch) ViewBindings.findChildViewById(view, R.id.switch_quickReply);
         if (switchQuickReply == null) break bind;
         missingId = R.id.switch_telegram;
         Switch switchTelegram = (Switch) ViewBindings.findChildViewById(view, R.id.switch_telegram);
         if (switchTelegram == null) break bind;
         missingId = R.id.textView_airMessaging;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.textView_airMessaging) == null) break bind;
         missingId = R.id.textView_name;
         TextView textViewName = (TextView) ViewBindings.findChildViewById(view, R.id.textView_name);
         if (textViewName == null) break bind;
         missingId = R.id.textView_nightMode_new;
         TextView textViewNightModeNew = (TextView) ViewBindings.findChildViewById(view, R.id.textView_nightMode_new);
         if (textViewNightModeNew == null) break bind;
         missingId = R.id.textView_statsFriends;
         TextView textViewStatsFriends = (TextView) ViewBindings.findChildViewById(view, R.id.textView_statsFriends);
         if (textViewStatsFriends == null) break bind;
         missingId = R.id.textView_statsReceived;
         TextView textViewStatsReceived = (TextView) ViewBindings.findChildViewById(view, R.id.textView_statsReceived);
         if (textViewStatsReceived == null) break bind;
         missingId = R.id.textView_statsSent;
         TextView textViewStatsSent = (TextView) ViewBindings.findChildViewById(view, R.id.textView_statsSent);
         if (textViewStatsSent == null) break bind;
         missingId = R.id.textView_wallpaper_new;
         TextView textViewWallpaperNew = (TextView) ViewBindings.findChildViewById(view, R.id.textView_wallpaper_new);
         if (textViewWallpaperNew == null) break bind;
         missingId = R.id.toolbar;
         Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
         if (toolbar == null) break bind;
         missingId = R.id.view_download;
         FrameLayout viewDownload = (FrameLayout) ViewBindings.findChildViewById(view, R.id.view_download);
         if (viewDownload == null) break bind;
         missingId = R.id.viewPager_banners;
         ViewPager viewPagerBanners = (ViewPager) ViewBindings.findChildViewById(view, R.id.viewPager_banners);
         if (viewPagerBanners == null) break bind;

         // Reached only when every lookup succeeded. The inflated root is cast to ConstraintLayout
         // and passed first.
         this.binding = new ProfileBinding((ConstraintLayout) view, adViewContainer,
               buttonCamera, imageViewLockNew, layoutAchievements, layoutAirMessaging,
               layoutAvatar, layoutBackup, layoutChatHeads, layoutDefaultSmsApp,
               layoutDeliveryReport, layoutFontSize, layoutG10nLevel, layoutInvite,
               layoutLeaderboard, layoutLock, layoutNightMode, layoutNotifications,
               layoutPersistentNotification, layoutPhoneQuickReply, layoutQuickReply, layoutRate,
               layoutRemoveAds, layoutRingtone, layoutRoot, layoutSim,
               layoutStats, layoutSticker, layoutSubscription, layoutSupport,
               layoutTelegram, layoutTranslate, layoutWallpaper, layoutWipe,
               recyclerViewAvatars, recyclerViewBannerDots, switchChatHeads, switchDeliveryReport,
               switchPersistentNotification, switchPhoneQuickReply, switchQuickReply, switchTelegram,
               textViewName, textViewNightModeNew, textViewStatsFriends, textViewStatsReceived, textViewStatsSent,
               textViewWallpaperNew, toolbar, viewDownload, viewPagerBanners);
         this.setContentView(this.binding.root);
         // Makes the toolbar the action bar, so the options menu and the up arrow appear in it.
         this.setSupportActionBar(this.binding.toolbar);
         ActionBar supportActionBar = this.getSupportActionBar();
         if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
         }

         // Resetting to 0 forces setupAvatars to measure the display again for this instance.
         this.screenWidth = 0;
         this.setupAvatars();
         TextView nameView = this.binding.textViewName;
         // A null stored name shows the add-name prompt instead; tapping the name runs the handler
         // built with code 18.
         String name = this.getAppInstance().getPrefs().getProfileName();
         if (name == null) {
            name = this.getString(R.string.settings_addName);
         }

         nameView.setText(name);
         this.binding.textViewName.setOnClickListener(new ProfileClickListener(this, 18));
         // Sent and received counts come from shared-preference counters, which read 0 when never
         // set. The extra background task starts only when the app reports its required
         // permissions.
         if (AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_profileStats)) {
            this.binding.textViewStatsSent.setText(String.valueOf(this.getAppInstance().getPrefs().sharedPreferences.getInt("statsSent", 0)));
            this.binding.textViewStatsReceived.setText(String.valueOf(this.getAppInstance().getPrefs().sharedPreferences.getInt("statsReceived", 0)));
            if (this.getAppInstance().hasRequiredPermissions()) {
               App.runInBackground(new ProfileTask(this, 0), new ProfileResultCallback(this, 3));
            }
         }

         // Play Games is initialised before the achievements and leaderboard rows get their
         // handlers.
         PlayGamesSdk.initialize(this);
         // The pager and the dots start hidden; setupBanners makes the pager visible only when at
         // least one banner qualifies.
         this.binding.viewPagerBanners.setVisibility(View.GONE);
         this.binding.recyclerViewBannerDots.setVisibility(View.GONE);
         this.setupBanners();
         // Inflates the level view into the layout_g10nLevel frame; onResume looks up the
         // indicators, status text and progress bar inside this frame on every resume.
         this.getLayoutInflater().inflate(R.layout.view_g10n_level, this.binding.layoutG10nLevel, true);
         View achievements = this.binding.layoutAchievements;
         achievements.setVisibility(View.VISIBLE);
         // The achievements and leaderboard rows are always made visible here, whatever the layout
         // default.
         achievements.setOnClickListener(new ProfileClickListener(this, 3));
         View leaderboard = this.binding.layoutLeaderboard;
         leaderboard.setVisibility(View.VISIBLE);
         leaderboard.setOnClickListener(new ProfileClickListener(this, 11));
         this.binding.layoutDefaultSmsApp.setOnClickListener(new ProfileClickListener(this, 12));
         // The phone quick-reply row is always hidden here, though onRequestPermissionsResult can
         // still check its switch.
         this.binding.layoutPhoneQuickReply.setVisibility(View.GONE);
         this.binding.layoutRemoveAds.setOnClickListener(new ProfileClickListener(this, 13));
         this.binding.layoutLock.setOnClickListener(new ProfileClickListener(this, 14));
         // If the configured key is empty, the Telegram row is hidden. Otherwise the switch is on
         // when either the stored preference or the live client reports enabled.
         String telegramApiKey = AppContextHolder.appContext.getString(R.string.config_telegramApiKey);
         if (telegramApiKey.length() > 0) {
            this.binding.switchTelegram.setChecked(this.getAppInstance().getPrefs().isTelegramEnabled() || this.getAppInstance().getTelegram().enabled);
            this.binding.layoutTelegram.setOnClickListener(new ProfileClickListener(this, 15));
         } else {
            this.binding.layoutTelegram.setVisibility(View.GONE);
         }

         this.binding.layoutWallpaper.setOnClickListener(new ProfileClickListener(this, 16));
         this.binding.layoutAirMessaging.setOnClickListener(new ProfileClickListener(this, 17));
         this.binding.layoutBackup.setOnClickListener(new ProfileClickListener(this, 19));
         this.binding.layoutTranslate.setOnClickListener(new ProfileClickListener(this, 24));
         // The chat-head switch mirrors the stored setting; onActivityResult resyncs it after the
         // helper returns.
         this.binding.switchChatHeads.setChecked(this.getAppInstance().getPrefs().isChatHeadsEnabled());
         this.binding.layoutChatHeads.setOnClickListener(new ProfileClickListener(this, 25));
         this.binding.layoutRingtone.setOnClickListener(new ProfileClickListener(this, 27));
         this.binding.layoutFontSize.setOnClickListener(new ProfileClickListener(this, 28));
         this.binding.layoutAvatar.setOnClickListener(new ProfileClickListener(this, 29));
         // The SIM chooser row appears only with more than one subscription; one or none hides it.
         int simCount = this.getAppInstance().getSimSubscriptions().size();
         if (simCount > 1) {
            this.binding.layoutSim.setOnClickListener(new ProfileMenuClickListener(this, 0));
         } else {
            this.binding.layoutSim.setVisibility(View.GONE);
         }

         this.binding.layoutNotifications.setOnClickListener(new ProfileMenuClickListener(this, 1));
         this.binding.switchPersistentNotification.setChecked(this.getAppInstance().getPrefs().isPersistentNotificationEnabled());
         this.binding.layoutPersistentNotification.setOnClickListener(new ProfileClickListener(this, 0));
         this.binding.layoutNightMode.setOnClickListener(new ProfileClickListener(this, 1));
         // Quick reply and delivery report read as on when they were never stored.
         this.binding.switchQuickReply.setChecked(this.getAppInstance().getPrefs().sharedPreferences.getBoolean("quickReply", true));
         this.binding.layoutQuickReply.setOnClickListener(new ProfileClickListener(this, 2));
         this.binding.switchDeliveryReport.setChecked(this.getAppInstance().getPrefs().sharedPreferences.getBoolean("deliveryReport", true));
         this.binding.layoutDeliveryReport.setOnClickListener(new ProfileClickListener(this, 4));
         this.binding.layoutSupport.setOnClickListener(new ProfileClickListener(this, 5));
         this.binding.layoutInvite.setOnClickListener(new ProfileClickListener(this, 6));
         this.binding.layoutRate.setOnClickListener(new ProfileClickListener(this, 7));
         // The rate and wipe rows each have a separate long-press handler in addition to their
         // click handler.
         this.binding.layoutRate.setOnLongClickListener(new ProfileLongClickListener(this, 0));
         this.binding.layoutWipe.setOnClickListener(new ProfileClickListener(this, 8));
         this.binding.layoutWipe.setOnLongClickListener(new ProfileLongClickListener(this, 1));
         this.binding.layoutSubscription.setOnClickListener(new ProfileClickListener(this, 9));
         this.binding.layoutSticker.setOnClickListener(new ProfileClickListener(this, 10));
         // A resource flag chooses the row-icon style: rotating tinted backgrounds, or a plain
         // glyph tinted with the profile_icons colour.
         boolean coloredIcons = AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_profileColoredIcons);
         if (coloredIcons) {
            // Only direct LinearLayout children of layout_root whose first child is an ImageView
            // count as icon rows. index counts every child, so skipped children still shift the
            // tint picked for the rows after them.
            int childCount = this.binding.layoutRoot.getChildCount();
            for (int index = 0; index < childCount; index++) {
               View child = this.binding.layoutRoot.getChildAt(index);
               if (child instanceof LinearLayout) {
                  ViewGroup row = (LinearLayout) child;
                  if (row.getChildCount() > 0 && row.getChildAt(0) instanceof ImageView) {
                     View icon = row.getChildAt(0);
                     // Picks one of 15 consecutive resources, offset per package and row
                     ViewAnimator.setBackgroundTint((Math.abs(this.getPackageName().hashCode()) + index) % 15 + 2131035206, icon);
                  }
               }
            }
         } else {
            int childCount = this.binding.layoutRoot.getChildCount();
            for (int index = 0; index < childCount; index++) {
               View child = this.binding.layoutRoot.getChildAt(index);
               if (child instanceof LinearLayout) {
                  ViewGroup row = (LinearLayout) child;
                  if (row.getChildCount() > 0 && row.getChildAt(0) instanceof ImageView) {
                     ImageView icon = (ImageView) row.getChildAt(0);
                     // Background and padding are removed, so only the tinted glyph shows.
                     icon.setBackground(null);
                     icon.setPadding(0, 0, 0, 0);
                     icon.setImageTintList(ColorStateList.valueOf(this.getColor(R.color.profile_icons)));
                  }
               }
            }
         }

         // Records that the profile screen has been shown; this is written on every successful
         // creation.
         PrefsEditor.putBoolean(this.getAppInstance().getPrefs().sharedPreferences, "profileShown", true);
         this.pendingOpenExtra = bundle == null;
         // Stores the ad container frame in the containerView field inherited from BaseActivity.
         this.containerView = this.binding.adViewContainer;
         this.setBackScreen("Profile");
         // Registered here and unregistered in onDestroy, so Telegram on/off broadcasts reach this
         // screen for its whole life, including while it is stopped.
         LocalBroadcastManager.getInstance(this).registerReceiver(this.telegramReceiver, new IntentFilter("com.soltetix.messenger.ACTION_TELEGRAM_ONOFF"));
         this.binding.layoutAvatar.setVisibility(AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_profileAvatarPicker) ? View.VISIBLE : View.GONE);
         this.binding.textViewName.setVisibility(AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_profileAvatarName) ? View.VISIBLE : View.GONE);
         // The download view needs both the picker flag and the download flag; if either is off,
         // it is hidden.
         if (!AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_profileAvatarPicker)
               || !AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_profileAvatarDownload)) {
            this.binding.viewDownload.setVisibility(View.GONE);
         }

         this.binding.layoutStats.setVisibility(AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_profileStats) ? View.VISIBLE : View.GONE);
         // 0 and 8 are View.VISIBLE and View.GONE. The remove-ads row shows only for a non-premium
         // user with the feature flag on.
         int removeAdsVisibility;
         if (!this.getAppInstance().getPrefs().isPremium()) {
            if (AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_profileRemoveAds)) {
               removeAdsVisibility = 0;
            } else {
               removeAdsVisibility = 8;
            }
         } else {
            removeAdsVisibility = 8;
         }

         this.binding.layoutRemoveAds.setVisibility(removeAdsVisibility);
         // Each optional row below follows its own resource flag, and the sticker row follows the
         // sticker manager's enabled state.
         this.binding.layoutAirMessaging.setVisibility(AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_airmsg) ? View.VISIBLE : View.GONE);
         this.binding.layoutChatHeads.setVisibility(AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_chatHeads) ? View.VISIBLE : View.GONE);
         this.binding.layoutAvatar.setVisibility(AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_profileAvatarSelection) ? View.VISIBLE : View.GONE);
         this.binding.layoutPersistentNotification.setVisibility(AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_persistentNotification) ? View.VISIBLE : View.GONE);
         this.binding.layoutSticker.setVisibility(!this.getAppInstance().getStickerManager().isEnabled() ? View.GONE : View.VISIBLE);
         return;
      }

      // Reached only when a lookup broke out of the bind block; binding stays null in that case.
      Logger2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      super.onCreateOptionsMenu(menu);
      this.getMenuInflater().inflate(R.menu.profile, menu);
      boolean premiumVisible = false;
      if (menu != null) {
         MenuItem coinsItem = menu.findItem(R.id.action_coins);
         if (coinsItem != null) {
            // The coin counter shows only while stickers are enabled; otherwise the item is
            // hidden.
            if (this.getAppInstance().getStickerManager().isEnabled()) {
               // styleMenuAction returns the view that displays the coin count. It is treated as a
               // TextView only when it actually is one, for the text-colour change.
               View coinsView = BaseActivity.styleMenuAction(this, coinsItem, R.drawable.ic_coin, String.valueOf(this.getAppInstance().getPrefs().getCoins()), 8);
               TextView coinsText;
               if (coinsView instanceof TextView) {
                  coinsText = (TextView) coinsView;
               } else {
                  coinsText = null;
               }

               if (coinsText != null) {
                  coinsText.setTextColor(this.getColor(R.color.textDark));
               }

               if (coinsView != null) {
                  coinsView.setOnClickListener(new ProfileClickListener(this, 20));
               }

               // Pulses the coins view. Scale starts at 1.0, and a repeat count of 5 in REVERSE
               // mode gives 6 passes of 300 ms, 1.8 s in all. Because the pass count is even, the
               // view ends back at 1.0.
               if (coinsView != null) {
                  coinsView.setScaleX(1.0F);
                  coinsView.setScaleY(1.0F);
                  ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(coinsView,
                        PropertyValuesHolder.ofFloat("scaleX", 1.3F),
                        PropertyValuesHolder.ofFloat("scaleY", 1.3F));
                  animator.setDuration(300L);
                  animator.setRepeatMode(ObjectAnimator.REVERSE);
                  animator.setRepeatCount(5);
                  animator.start();
               }
            } else {
               coinsItem.setVisible(false);
            }
         }
      }

      // premiumVisible stays false unless the user is not premium and the toolbar flag is on.
      if (menu != null) {
         MenuItem premiumItem = menu.findItem(R.id.action_premium);
         if (premiumItem != null) {
            if (!this.getAppInstance().getPrefs().isPremium()) {
               if (AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_profilePremiumInToolbar)) {
                  premiumVisible = true;
               }
            }

            premiumItem.setVisible(premiumVisible);
         }
      }

      // Returning true keeps the menu displayed.
      return true;
   }

   @Override
   public final void onDestroy() {
      // Pairs with the registration in onCreate.
      LocalBroadcastManager.getInstance(this).unregisterReceiver(this.telegramReceiver);
      super.onDestroy();
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // Opens the premium flow under request 1, which onActivityResult handles.
      if (item.getItemId() == R.id.action_premium) {
         this.startActivityForResult(PremiumFlow.createIntent(this), 1);
         return true;
      }
      return super.onOptionsItemSelected(item);
   }

   @Override
   public final boolean onPrepareOptionsMenu(Menu menu) {
      // Runs on each menu preparation, including after invalidateOptionsMenu in onResume, so the
      // coin view is restyled with the latest count.
      MenuItem coinsItem = menu != null ? menu.findItem(R.id.action_coins) : null;
      if (this.getAppInstance().getStickerManager().isEnabled()) {
         View coinsView = BaseActivity.styleMenuAction(this, coinsItem, R.drawable.ic_coin, String.valueOf(AppHelpers.getApp(this).getPrefs().getCoins()), 8);
         if (coinsView != null) {
            coinsView.setBackgroundResource(R.drawable.bg_new);
         }

         if (coinsView != null) {
            coinsView.setBackgroundTintList(ColorStateList.valueOf(805299456));
         }

         if (coinsView != null) {
            // Padding is 8 dp on the left, 4 dp on the right and 1 dp at top and bottom, each
            // converted to pixels for this display.
            coinsView.setPadding(ViewAnimator.dpToPx(this, 8.0F), ViewAnimator.dpToPx(this, 1.0F), ViewAnimator.dpToPx(this, 4.0F), ViewAnimator.dpToPx(this, 1.0F));
         }
      }

      return super.onPrepareOptionsMenu(menu);
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Request 4 is the camera permission; 0 is PERMISSION_GRANTED, so a grant launches the
      // camera right away.
      if (requestCode == 4 && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
         this.launchCamera();
         return;
      }
      // Request 6 needs both the phone-state and the call-log grants before phone quick reply is
      // stored as on and its switch is checked. A partial grant falls through to super.
      if (requestCode == 6) {
         if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0
               && ContextCompat.checkSelfPermission(this, "android.permission.READ_CALL_LOG") == 0) {
            PrefsEditor.putBoolean(this.getAppInstance().getPrefs().sharedPreferences, "phoneQuickReply", true);
            this.binding.switchPhoneQuickReply.setChecked(true);
            return;
         }
      }

      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Rebuilds the menu so the coin count and the premium action reflect changes made while the
      // screen was away.
      this.invalidateOptionsMenu();
      int overall = ((ScoreStore) this.getAppInstance().getGamification().store).getScore(ScoreCategory.OVERALL);
      // level starts at ROOKIE. The loop skips ordinal 0 and leaves level at the last level, in
      // declaration order, whose limit the overall score reaches; reached levels are fully opaque
      // and the others dimmed to 0.4.
      Level level = Level.ROOKIE;
      for (Level candidate : Level.values()) {
         if (candidate.ordinal() != 0) {
            // Level indicator views have consecutive ids in ordinal order
            this.binding.layoutG10nLevel.findViewById(candidate.ordinal() + 2131296811).setAlpha(overall >= candidate.getLimit() ? 1.0F : 0.4F);
            // Later levels overwrite earlier ones, so with ascending limits the highest level
            // reached wins.
            if (overall >= candidate.getLimit()) {
               level = candidate;
            }
         }
      }

      // Level names are consecutive string resources in ordinal order
      ((TextView) this.binding.layoutG10nLevel.findViewById(R.id.textView_levelStatus)).setText(this.getString(level.ordinal() + 2131886537));
      ProgressBar progressBar = (ProgressBar) this.binding.layoutG10nLevel.findViewById(R.id.progressBar);
      Level[] levels = Level.values();
      int length = Level.values().length;
      // The last declared level's limit becomes the bar maximum.
      int maxLimit = levels[length - 1].getLimit();
      // The bar spans 0 to maxLimit. 32 units sit at each end and the middle levels share equal
      // steps, using integer division. For example, with 5 levels and a top limit of 1000, step =
      // (1000 - 64) / 3 = 312.
      int step = (maxLimit - 64) / (Level.values().length - 2);
      progressBar.setMax(maxLimit);
      int progress = maxLimit;
      // ROOKIE shows an empty bar and ROYALTY a full one, 32 short when the score equals the top
      // limit exactly. Any other level maps the score's place between its own limit and the next
      // limit into its step.
      switch (level) {
         case ROOKIE:
            progress = 0;
            break;
         case ROYALTY:
            if (overall == maxLimit) {
               progress -= 32;
            }
            break;
         default:
            // Example with step 312: a level with ordinal 1, limit 100 and next limit 300, at a
            // score of 200, gives 100 * 312 / 200 + (0 * 312 + 32) = 156 + 32 = 188.
            progress = (overall - level.getLimit()) * step / (Level.values()[level.ordinal() + 1].getLimit() - level.getLimit())
                  + ((level.ordinal() - 1) * step + 32);
            break;
      }

      // Resetting to 0 means the one-second decelerating animation always grows the bar from empty
      // to the computed value.
      progressBar.setProgress(0);
      ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", new int[]{progress});
      animator.setDuration(1000L);
      animator.setInterpolator(new DecelerateInterpolator());
      animator.start();
      TextView countToReach = (TextView) this.binding.layoutG10nLevel.findViewById(R.id.textView_levelCountToReach);
      String countText;
      // ROYALTY has no next level, so the hint is empty. Otherwise it shows the points still
      // missing to the next limit, parsed as HTML so markup in the string resource is applied.
      if (level == Level.ROYALTY) {
         countText = "";
      } else {
         countText = this.getString(R.string.g10n_reachNextLevel, Level.values()[level.ordinal() + 1].getLimit() - overall);
      }

      countToReach.setText(Html.fromHtml(countText, 0));
      // Checked on every resume, since the default SMS app can change outside this screen; the row
      // hides once this app is the default.
      this.binding.layoutDefaultSmsApp.setVisibility(this.getAppInstance().isDefaultSmsApp() ? View.GONE : View.VISIBLE);
      // Re-reads the Telegram state on each resume, with the same rule as onCreate.
      String telegramApiKey = AppContextHolder.appContext.getString(R.string.config_telegramApiKey);
      if (telegramApiKey.length() > 0) {
         this.binding.switchTelegram.setChecked(this.getAppInstance().getPrefs().isTelegramEnabled() || this.getAppInstance().getTelegram().enabled);
      }

      // Shows the lock badge when any intruder record is newer than the last viewing time, which
      // reads 0 when never set, so then any record counts. The loop stops at the first match.
      boolean hasNewIntruder = false;
      for (Object record : this.getAppInstance().getPrefs().getIntruderRecords()) {
         if (((IntruderRecord) record).getTime() > this.getAppInstance().getPrefs().sharedPreferences.getLong("lastIntrudersViewed", 0L)) {
            hasNewIntruder = true;
            break;
         }
      }

      this.binding.imageViewLockNew.setVisibility(hasNewIntruder ? View.VISIBLE : View.GONE);
      // The new labels show until their feature is marked as seen.
      this.binding.textViewWallpaperNew.setVisibility(this.getAppInstance().getPrefs().isFeatureSeen("wallpaper") ? View.GONE : View.VISIBLE);
      this.binding.textViewNightModeNew.setVisibility(this.getAppInstance().getPrefs().isFeatureSeen("nightMode") ? View.GONE : View.VISIBLE);
      // 4102444800000L is 2100-01-01, used as the limit for a time-bound subscription
      this.binding.layoutSubscription.setVisibility(this.getAppInstance().getPrefs().isPremium() && this.getAppInstance().getPrefs().getPremiumExpires() < 4102444800000L ? 0 : 8);
      // The flag is cleared before acting, so the extra is handled at most once; the returns
      // inside the switch end the method, which has nothing left after this block.
      if (this.pendingOpenExtra) {
         this.pendingOpenExtra = false;
         String open = this.getIntent().getStringExtra("com.soltetix.messenger.EXTRA_OPEN");
         if (open != null) {
            switch (open) {
               case "freeMessages":
                  // freeMessages runs its task 100 ms later on the main looper rather than inline.
                  new Handler(Looper.getMainLooper()).postDelayed(new ProfileRunnable(this, 0), 100L);
                  return;
               case "settingsDarkMode":
                  // settingsDarkMode runs the night-mode row's click handler as if the row had
                  // been tapped.
                  this.binding.layoutNightMode.performClick();
                  return;
               default:
                  break;
            }
         }
      }
   }

   @Override
   public final void onSaveInstanceState(Bundle bundle) {
      super.onSaveInstanceState(bundle);
      // Written under the same key that onCreate reads.
      bundle.putParcelable("ProfileActivity.KEY_CAMERA_URI", this.cameraUri);
   }

   @Override
   public final void onStart() {
      super.onStart();
      ResourceItemHolder downloader = this.avatarDownloader;
      if (downloader != null) {
         // Rebinds the downloader's receiver on every start; onStop removes it.
         downloader.register();
      }
   }

   @Override
   public final void onStop() {
      super.onStop();
      ResourceItemHolder downloader = this.avatarDownloader;
      if (downloader != null) {
         // Unregisters through the context of the download view that the downloader was built
         // with.
         LocalBroadcastManager.getInstance(downloader.rootView.getContext()).unregisterReceiver(downloader.receiver);
      }
   }

   public final void setupAvatars() {
      // Measured once per instance; onCreate resets the value to 0, so the first call measures.
      if (this.screenWidth == 0) {
         Point size = new Point();
         this.getWindowManager().getDefaultDisplay().getSize(size);
         this.screenWidth = size.x;
      }

      // Counts the stored profile images profile00.png, profile01.png, ...
      for (this.avatarPageCount = 1; new File(this.getFilesDir(), String.format(Locale.US, "profile%02d.png", Arrays.copyOf(new Object[]{this.avatarPageCount - 1}, 1))).exists(); ++this.avatarPageCount) {
      }

      // After the loop, avatarPageCount is one more than the number of files found. With profile00
      // to profile02 present, the checks for 00, 01 and 02 succeed and 03 fails, leaving 4.
      Resources resources = this.getResources();
      Drawable drawable = resources.getDrawable(R.drawable.avatar, null);
      // mutate gives this drawable its own state, so the colour filter does not tint other uses of
      // the same resource.
      Drawable avatar = drawable.mutate();
      int color = this.getResources().getColor(R.color.primaryDark, null);
      PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
      avatar.setColorFilter(new PorterDuffColorFilter(color, mode));
      // The new holder replaces any earlier one in avatarDownloader, and that field is what
      // onStart and onStop act on.
      ResourceItemHolder downloader = new ResourceItemHolder(this.binding.viewDownload, "avatars.{packageName}.zip", avatar, "", -1);
      downloader.listener = new ProfileTask(this, 1);
      this.avatarDownloader = downloader;
      View downloadButton = this.binding.viewDownload.findViewById(R.id.button_download);
      if (downloadButton != null) {
         downloadButton.setScaleX(1.0F);
         downloadButton.setScaleY(1.0F);
         ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(downloadButton,
               PropertyValuesHolder.ofFloat("scaleX", 1.1F), PropertyValuesHolder.ofFloat("scaleY", 1.1F));
         animator.setDuration(1000L);
         animator.setRepeatMode(ObjectAnimator.REVERSE);
         // Pulses the download button without end, reversing each time between 1.0 and 1.1.
         animator.setRepeatCount(ObjectAnimator.INFINITE);
         animator.start();
      }

      this.binding.buttonCamera.setOnClickListener(new ProfileClickListener(this, 26));
      int pageCount = this.avatarPageCount;
      // A single page, meaning no stored images, yields one item. Otherwise the list holds 200
      // copies of the page; 4 pages give 800 items, so it can be scrolled a long way in both
      // directions.
      int itemCount = pageCount == 1 ? 1 : pageCount * 200;
      float avatarSize = this.getResources().getDimension(R.dimen.avatarSize);
      // A fixed size lets the RecyclerView skip a relayout of itself when adapter contents change.
      this.binding.recyclerViewAvatars.setHasFixedSize(true);
      LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
      this.binding.recyclerViewAvatars.setLayoutManager(layoutManager);
      this.binding.recyclerViewAvatars.setAdapter(new AvatarAdapter(itemCount, this, avatarSize));
      // Scroll handling and the starting position apply only to a multi-page carousel.
      if (this.avatarPageCount > 1) {
         // Earlier scroll listeners are cleared first, so repeated calls do not stack handlers.
         this.binding.recyclerViewAvatars.clearOnScrollListeners();
         this.binding.recyclerViewAvatars.addOnScrollListener(new AvatarScrollListener(this, layoutManager, avatarSize, 0));
         int avatarIndex = this.getAppInstance().getPrefs().sharedPreferences.getInt("avatarIndex", 0);
         LinearLayoutManager linearManager = null;
         RecyclerView.LayoutManager currentManager = this.binding.recyclerViewAvatars.getLayoutManager();
         if (currentManager instanceof LinearLayoutManager) {
            linearManager = (LinearLayoutManager) currentManager;
         }

         // The offset puts the item's left edge at (screenWidth - avatarSize) / 2, which centres
         // it. For example, with 4 pages and a saved index of 2 the start is item 402, and a 1080
         // px screen with 200 px items gives an offset of 440.
         if (linearManager != null) {
            // Starts in the middle of the repeated list so it can be scrolled both ways
            linearManager.scrollToPositionWithOffset(this.avatarPageCount * 100 + avatarIndex, (int) ((this.screenWidth - avatarSize) / 2.0F));
         }
      }
   }

   public final void setupBanners() {
      ArrayList<View> banners = new ArrayList<>();
      // All three banners come from one inflated layout. Each is detached from it before use,
      // because a view that still has a parent cannot be added to the pager.
      ViewGroup bannersLayout = (ViewGroup) this.getLayoutInflater().inflate(R.layout.view_profile_banners, null);
      ViewGroup telegramBanner = bannersLayout.findViewById(R.id.layout_banner_telegram);
      bannersLayout.removeView(telegramBanner);
      // The Telegram banner appears only while its flag is on and Telegram is not connected.
      if (AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_profileBannerTelegram) && !this.getAppInstance().getTelegram().isConnected()) {
         banners.add(telegramBanner);
         telegramBanner.setOnClickListener(new ProfileClickListener(this, 21));
      }

      ViewGroup intruderBanner = bannersLayout.findViewById(R.id.layout_intruder);
      bannersLayout.removeView(intruderBanner);
      // The intruder banner needs both flags, a front camera, no password used yet and the lock
      // feature not yet seen. The loop stops at the first front camera whatever the preference
      // check decides.
      if (AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_intruderSelfie)) {
         if (AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_profileBannerIntruder)) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();
            for (int camera = 0; camera < numberOfCameras; camera++) {
               Camera.getCameraInfo(camera, cameraInfo);
               // Only offered when the device has a front camera
               if (cameraInfo.facing == 1) {
                  if (!this.getAppInstance().getPrefs().sharedPreferences.getBoolean("passwordUsed", false) && !this.getAppInstance().getPrefs().isFeatureSeen("lock")) {
                     banners.add(intruderBanner);
                     intruderBanner.setOnClickListener(new ProfileClickListener(this, 22));
                  }
                  break;
               }
            }
         }
      }

      ViewGroup premiumBanner = bannersLayout.findViewById(R.id.layout_premium);
      bannersLayout.removeView(premiumBanner);
      // The premium banner appears only for a non-premium user with the flag on.
      if (AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_profileBannerPremium) && !this.getAppInstance().getPrefs().isPremium()) {
         banners.add(premiumBanner);
         premiumBanner.setOnClickListener(new ProfileClickListener(this, 23));
      }

      // Banner order is Telegram, intruder, premium; an empty list hides the pager.
      this.binding.viewPagerBanners.setVisibility(!banners.isEmpty() ? View.VISIBLE : View.GONE);
      this.binding.viewPagerBanners.setAdapter(new BannerPagerAdapter(banners));
      this.binding.viewPagerBanners.addOnPageChangeListener(new BannerPageListener(this, 3));
      this.binding.recyclerViewBannerDots.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
      this.binding.recyclerViewBannerDots.setAdapter(new BannerDotsAdapter(banners, this, 2));
      // Rotation is scheduled after the adapter is set, because the scheduler checks the adapter's
      // page count.
      this.scheduleBannerRotation();
   }

   public final void launchCamera() {
      File filesDir = this.getFilesDir();
      File imagesDir = new File(filesDir, "images");
      // Creates the images directory under the app-private files directory on first use.
      if (!imagesDir.exists()) {
         imagesDir.mkdirs();
      }

      // A random file name keeps an earlier capture from being overwritten. The authority must
      // match a FileProvider declared for the app, or getUriForFile throws.
      String fileName = UUID.randomUUID() + ".jpg";
      this.cameraUri = FileProvider.getUriForFile(this, "messages.messenger.messages.fileprovider", new File(imagesDir, fileName));
      // The output extra tells the camera where to write. onActivityResult then reads that same
      // Uri for request 5.
      Intent intent = new Intent("android.media.action.IMAGE_CAPTURE")
            .putExtra("android.intent.extra.screenOrientation", 1).putExtra("output", this.cameraUri);
      this.startExternalActivity(intent, 5);
   }

   /**
    * Cancels any pending rotation, then posts the next one 5 s later only when there are at least
    * two pages; with one page or none, the banners never rotate.
    */
   public final void scheduleBannerRotation() {
      View pager = this.binding.viewPagerBanners;
      ProfileRunnable task = this.bannerRotationTask;
      pager.removeCallbacks(task);
      PagerAdapter adapter = this.binding.viewPagerBanners.getAdapter();
      if (adapter != null && adapter.getCount() >= 2) {
         this.binding.viewPagerBanners.postDelayed(task, 5000L);
      }
   }

   public final void scaleAvatar(View itemView, float size) {
      View avatarView = itemView.findViewById(R.id.imageView_avatar);
      ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
      // Distance in pixels between this item's centre and the screen centre.
      float distance = Math.abs(this.screenWidth / 2 - (size / 2.0F + itemView.getLeft()));
      // At a distance of a whole item or more, the avatar is 2/3 of the item; closer in, it grows
      // linearly to full size at the centre. With size 90, distance 45 gives (45 / 90 + 2) * 90 /
      // 3 = 75, distance 0 gives 90, and 90 or more gives 60.
      if (distance >= size) {
         layoutParams.height = layoutParams.width = (int) (size * 2.0F / 3.0F);
      } else {
         layoutParams.height = layoutParams.width = (int) (((size - distance) / size + 2.0F) * size / 3.0F);
      }

      avatarView.setLayoutParams(layoutParams);
   }

   /**
    * index is an avatar position within a page, or -1 to snap to whichever item is nearest the
    * centre. The chosen index is saved and the list scrolls so that item is centred.
    */
   public final void snapToAvatar(int index) {
      LinearLayoutManager layoutManager = (LinearLayoutManager) this.binding.recyclerViewAvatars.getLayoutManager();
      float avatarSize = this.getResources().getDimension(R.dimen.avatarSize);
      // Starting at the full screen width means any visible item closer than that to the centre
      // gets taken.
      int offset = this.screenWidth;
      int firstPosition = layoutManager.findFirstVisibleItemPosition();
      int lastPosition = layoutManager.findLastVisibleItemPosition();
      View closestView = null;
      // Stays -1 when no visible item is found, and then the save and scroll steps below are
      // skipped.
      int closestPosition = -1;
      // Finds the visible item nearest to the screen center
      for (int position = firstPosition; position <= lastPosition; position++) {
         View itemView = layoutManager.findViewByPosition(position);
         if (itemView != null) {
            int delta = (int) (avatarSize / 2.0F + itemView.getLeft()) - this.screenWidth / 2;
            if (Math.abs(delta) < Math.abs(offset)) {
               closestPosition = position;
               closestView = itemView;
               offset = delta;
            }
         }
      }

      int target;
      if (index == -1) {
         target = closestPosition;
      } else {
         int pageCount = this.avatarPageCount;
         // Picks the given index in the same page as the nearest item. With 4 pages, nearest item
         // 401 and index 3, the target is 401 / 4 * 4 + 3 = 403.
         target = closestPosition / pageCount * pageCount + index;
      }

      // Moves to the same avatar in the neighbouring page when that is closer
      int shift = this.avatarPageCount;
      // Shift trace with 4 pages, half 2: nearest 400 and target 403 differ by 3 > 2, so the
      // target becomes 399. Nearest 403 and target 400 differ by 3 the other way, so it becomes
      // 404. Nearest 401 and target 403 differ by only 2, so there is no shift.
      int half = shift / 2;
      if (target - closestPosition > half) {
         shift = -shift;
      } else if (closestPosition - target <= half) {
         shift = 0;
      }

      target += shift;
      if (closestPosition != -1) {
         AppPrefs prefs = this.getAppInstance().getPrefs();
         // Stored as a position within a page; for example, 399 % 4 = 3.
         int avatarIndex = target % this.avatarPageCount;
         prefs.sharedPreferences.edit().putInt("avatarIndex", avatarIndex).apply();
         AppHelpers.logEvent(this, App.AnalyticsEvent.ProfileImageChanged, "index", String.valueOf(this.getAppInstance().getPrefs().sharedPreferences.getInt("avatarIndex", 0)));
      }

      if (closestView != null) {
         // Scrolls by the nearest item's distance from the centre plus whole item widths to the
         // target. An offset of 20 and a target two items ahead with 200 px items scrolls 420 px.
         this.binding.recyclerViewAvatars.smoothScrollBy(offset + (int) ((target - closestPosition) * avatarSize), 0);
      }
   }
}
