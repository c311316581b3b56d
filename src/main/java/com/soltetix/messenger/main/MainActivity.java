/*
 * Builds and runs the app's main screen. onCreate inflates the layout and looks up each required
 * view, then stores them in a MainBinding. It fills a ViewPager with the app's tab fragments and
 * attaches it to whichever TabLayout the feature flags select. onNewIntent turns a deep-link path
 * segment or an "open" extra into a tab switch or a new activity. Several permission and activity
 * results restart SyncService and refresh every created tab. onResume recomputes the header
 * buttons, the ad container and the info banner. onStart registers two local broadcast receivers
 * and onStop unregisters them. Every method after onCreate reads binding, so each one relies on
 * onCreate having completed its view lookups.
 */
package com.soltetix.messenger.main;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.airmsg.AirMsgActivity;
import com.soltetix.messenger.backup.SettingsBackupActivity;
import com.soltetix.messenger.chat.RecipientInputActivity;
import com.soltetix.messenger.db.SyncService;
import com.soltetix.messenger.lock.IntruderRecord;
import com.soltetix.messenger.lock.SettingsLockActivity;
import com.soltetix.messenger.premium.CoinsPurchaseActivity;
import com.soltetix.messenger.premium.PremiumDialogActivity;
import com.soltetix.messenger.premium.PremiumSaleActivity;
import com.soltetix.messenger.sticker.StickerSet;
import com.soltetix.messenger.sticker.StickerSetActivity;
import com.soltetix.messenger.sticker.StickerStoreFragment;
import com.soltetix.messenger.wallpaper.SettingsWallpaperActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import messages.messenger.messages.R;

import unnamed.ViewVisibility;
import unnamed.SwitchRunnable;
import unnamed.EventDispatcher;
import unnamed.TabLayoutHolder;
import unnamed.GamesFragment;
import unnamed.AppContextHolder;
import unnamed.MainActionListener;
import unnamed.Logger2;
import unnamed.MainRunnable;
import unnamed.MainClickListener;
import unnamed.ResourceDownloader;
import unnamed.CoinsDialogListener;
import androidx.appcompat.widget.TooltipCompat;
import unnamed.SuccessCallback;
import unnamed.MainPagerAdapter;
import unnamed.TabRefreshCallback;
import unnamed.AirMsgTintCallback;
import unnamed.MainReceiver;
import unnamed.MessagesFragment;
import unnamed.StickerContext;
import unnamed.MainBinding;
import unnamed.MainPageChangeListener;
import unnamed.MainTabFragment;
import com.airbnb.lottie.LottieProperty;
import unnamed.ContactsFragment;
import unnamed.ViewAnimator;
import unnamed.PageCallbackInvoker;
import unnamed.DialogBuilder2;
import unnamed.AppPrefs;
import unnamed.PremiumFlow;
import unnamed.MainBannerFragment;
import com.airbnb.lottie.model.KeyPath;
import unnamed.ChatHeadHelper;
import kotlin.text.StringsKt;

/**
 * Tab fragments, header buttons, banners and deep links all meet here. Each request code used with
 * startActivityForResult or requestPermissions in this class has a matching branch in
 * onActivityResult or onRequestPermissionsResult.
 */
public class MainActivity extends BaseActivity {

    public static final int DEFAULT_TAB = 0;

    /**
     * Assigned only in onCreate, and only after every required view was found. Every lifecycle
     * method and helper below dereferences it without a null check.
     */
    public MainBinding binding;
    /**
     * Created in onCreate and read only by checkForAppUpdate.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * Holds the task returned by addOnSuccessListener in checkForAppUpdate. It stays null until
     * the first check runs.
     */
    public Task appUpdateTask;
    public int unusedCounter;

    /**
     * Both receivers are final instance fields, so onStart registers and onStop unregisters the
     * very same objects. LocalBroadcastManager matches a receiver by instance when unregistering.
     * The int argument tells the two MainReceiver objects apart.
     */
    public final MainReceiver airMsgReceiver = new MainReceiver(this, 0);
    public final MainReceiver premiumReceiver = new MainReceiver(this, 1);

    // Lets callbacks outside this class fall back to the default back handling.
    public static final void callSuperOnBackPressed(MainActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final boolean isNotDefaultSmsActivity() {
        return false;
    }

    /**
     * Only request code 2 gets extra handling here. The code asks the app whether it now holds its
     * required permissions rather than reading grantResults, so a partial grant that still leaves
     * the app without them does nothing. Request code 4, the notification request from onCreate,
     * goes straight to super.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            if (getAppInstance().hasRequiredPermissions()) {
                startService(new Intent(this, SyncService.class));

                // getFragmentAt can return null for a page whose fragment has not been created
                // yet, so each page is checked before refresh. This loop appears three times in
                // this class with the same shape.
                MainPagerAdapter adapter = (MainPagerAdapter) binding.viewPager.getAdapter();
                Objects.requireNonNull(adapter);
                for (int i = 0, adapterSize = adapter.items.size(); i < adapterSize; i++) {
                    MainTabFragment fragment = adapter.getFragmentAt(i);
                    if (fragment != null) {
                        fragment.refresh();
                    }
                }
                // The string passed to trackFirstOpen records which path first reached a usable
                // state. Other call sites pass "DefaultSmsApp" and "Main".
                trackFirstOpen("Permissions");

                // Ad consent is checked only after permissions are in place. The same call follows
                // the other permission-granting and premium paths.
                getAppInstance().getAdManager().checkConsent(this, true, null);
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 follows a request to become the default SMS app. It succeeds only when
        // the app now reports itself as the default, not when resultCode says OK.
        if (requestCode == 1 && getAppInstance().isDefaultSmsApp()) {
            startService(new Intent(this, SyncService.class));

            MainPagerAdapter adapter = (MainPagerAdapter) binding.viewPager.getAdapter();
            Objects.requireNonNull(adapter);
            for (int i = 0, adapterSize = adapter.items.size(); i < adapterSize; i++) {
                MainTabFragment fragment = adapter.getFragmentAt(i);
                if (fragment != null) {
                    fragment.refresh();
                }
            }
            trackFirstOpen("DefaultSmsApp");

            getAppInstance().getAdManager().checkConsent(this, true, null);
        } else if (requestCode == 3) {
            // An OK result opens the invite-friends flow. The consent check below runs in both
            // cases.
            if (resultCode == Activity.RESULT_OK) {
                PremiumFlow.showInviteFriends(this);
            }

            getAppInstance().getAdManager().checkConsent(this, true, null);
        } else if (requestCode == 6 && getAppInstance().hasRequiredPermissions()) {
            startService(new Intent(this, SyncService.class));
            MainPagerAdapter adapter = (MainPagerAdapter) binding.viewPager.getAdapter();
            Objects.requireNonNull(adapter);
            for (int i = 0, adapterSize = adapter.items.size(); i < adapterSize; i++) {
                MainTabFragment fragment = adapter.getFragmentAt(i);
                if (fragment != null) {
                    fragment.refresh();
                }
            }
        } else if (requestCode == 7 && !getAppInstance().getPrefs().isPremium() &&
                getAppInstance().getPrefs().isAdDue("counterChatBack", "removeAllAdsFreqChatBack")) {
            DialogBuilder2 dialog = new DialogBuilder2(this, 0, Objects.requireNonNull(getString(R.string.main_removeAllAds_title)),
                    Objects.requireNonNull(getString(R.string.main_removeAllAds_subtitle)));
            dialog.setCustomView(null);

            {
                // contentView is typed loosely on DialogBuilder2, so it is cast to View before the
                // lookups below.
                View view = (View) dialog.contentView;

                ImageView imageView = view.findViewById(R.id.imageView);
                // INVISIBLE keeps the static image's space in the layout while the Lottie
                // animation is shown in its place.
                imageView.setVisibility(View.INVISIBLE);

                LottieAnimationView lottie = view.findViewById(R.id.lottie);
                // Only the Lottie view is null-checked. The image and the badge are assumed to
                // exist in the dialog layout.
                if (lottie != null) {
                    lottie.setAnimation(R.raw.remove_all_ads);
                    lottie.setVisibility(View.VISIBLE);
                }

                ImageView imageViewBadge = view.findViewById(R.id.imageView_badge);
                imageViewBadge.setImageResource(R.drawable.ic_noads);
                imageViewBadge.setVisibility(View.VISIBLE);
            }

            dialog.setButton(Objects.requireNonNull(getString(R.string.main_removeAllAds_button)), 0,
                    new MainActionListener(this, 0));
            // The positive button takes the intruder colour to match this dialog.
            ViewAnimator.setBackgroundTint(R.color.intruder, ((View) dialog.contentView).
                    findViewById(R.id.button_positive));
            dialog.show();
        } else {
            // PremiumFlow gets the first chance at any remaining result. ChatHeadHelper is asked
            // only when PremiumFlow reports it did not handle the code.
            if (PremiumFlow.handleResult(this, requestCode, resultCode)) {
                getAppInstance().getAdManager().checkConsent(this, true, null);
            } else if (ChatHeadHelper.handleResult(this, requestCode)) {
                // The logged event reflects the chat-head preference as it stands after
                // ChatHeadHelper handled the result.
                AppHelpers.logEvent(this, getAppInstance().getPrefs().isChatHeadsEnabled() ?
                        App.AnalyticsEvent.ChatHeadActivated : App.AnalyticsEvent.ChatHeadDeactivated);
            }
        }

        // super runs last on every path, after the branch above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        MainPagerAdapter adapter = (MainPagerAdapter) binding.viewPager.getAdapter();
        Objects.requireNonNull(adapter);
        MainTabFragment fragment = adapter.getFragmentAt(binding.viewPager.getCurrentItem());
        if (fragment != null && fragment.handleBack()) {
            return;
        }

        // The jump goes straight to page 0, so back on page 2 lands on page 0 rather than on page
        // 1.
        if (binding.viewPager.getCurrentItem() > 0) {
            binding.viewPager.setCurrentItem(0);

            return;
        }

        DialogBuilder2 dialogBuilder = new DialogBuilder2(this,
                R.drawable.dialog_exit, Objects.requireNonNull(getString(R.string.main_exitTitle)),
                Objects.requireNonNull(getString(R.string.main_exitText)));
        // "No" has a null listener and only dismisses the dialog. "Yes" hands the exit to
        // MainActionListener with code 2.
        dialogBuilder.setButton(Objects.requireNonNull(getString(R.string.app_no)),
                0, null);
        dialogBuilder.setPrimaryButton(Objects.requireNonNull(getString(R.string.app_yes)),
                new MainActionListener(this, 2));
        // The native ad appears only when both feature flags are true.
        if (AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_favourites)) {
            if (AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_nativeAdExit)) {
                dialogBuilder.enableNativeAd();
            }
        }
        dialogBuilder.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each startStep opens a named phase of startup timing. The last phase is closed by
        // finishStep just before the successful return.
        getAppInstance().startupTimer.startStep("Main inflate", false);

        // The layout is inflated without a parent, so it is attached only by setContentView after
        // the binding is built.
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingId always holds the id of the view currently being looked up, and it is updated before
        // every lookup. This keeps the failure message at the end of onCreate accurate, so any new
        // view added to the chain must set missingId first.
        int missingId = R.id.adViewContainerBottom;
        FrameLayout adViewContainerBottom = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.adViewContainerBottom);
        if (adViewContainerBottom != null) {
            missingId = R.id.adViewContainerTop;
            FrameLayout adViewContainerTop = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.adViewContainerTop);
            if (adViewContainerTop != null) {
                missingId = R.id.button_airmsg;
                LottieAnimationView buttonAirmsg = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.button_airmsg);
                if (buttonAirmsg != null) {
                    missingId = R.id.button_banner_close;
                    ImageButton bannerCloseButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.button_banner_close);
                    if (bannerCloseButton != null) {
                        missingId = R.id.button_coin;
                        ImageButton buttonCoin = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.button_coin);
                        if (buttonCoin != null) {
                            missingId = R.id.button_dailyGift;
                            ImageButton buttonDailyGift = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.button_dailyGift);
                            if (buttonDailyGift != null) {
                                missingId = R.id.button_newChat;
                                ImageButton buttonNewChat = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.button_newChat);
                                if (buttonNewChat != null) {
                                    missingId = R.id.button_premium;
                                    ImageButton buttonPremium = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.button_premium);
                                    if (buttonPremium != null) {
                                        missingId = R.id.button_settings;
                                        ImageButton buttonSettings = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.button_settings);
                                        if (buttonSettings != null) {
                                            missingId = R.id.group_avatar;
                                            Group groupAvatar = (Group) ViewBindings.findChildViewById(rootView, R.id.group_avatar);
                                            if (groupAvatar != null) {
                                                missingId = R.id.imageView_avatar;
                                                ImageView imageViewAvatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView_avatar);
                                                if (imageViewAvatar != null) {
                                                    missingId = R.id.imageView_banner;
                                                    ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView_banner);
                                                    if (bannerImage != null) {
                                                        missingId = R.id.layout_banner;
                                                        ConstraintLayout layoutBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_banner);
                                                        if (layoutBanner != null) {
                                                            missingId = R.id.tabLayoutBottom;
                                                            TabLayout tabLayoutBottom = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabLayoutBottom);
                                                            if (tabLayoutBottom != null) {
                                                                missingId = R.id.tabLayoutTop;
                                                                View viewTabLayoutTop = ViewBindings.findChildViewById(rootView, R.id.tabLayoutTop);
                                                                if (viewTabLayoutTop != null) {
                                                                    // Only the top tab layout is wrapped in a
                                                                    // TabLayoutHolder, and later code reaches it through
                                                                    // its view field.
                                                                    TabLayoutHolder tabLayoutTop = new TabLayoutHolder((TabLayout) viewTabLayoutTop, 27);
                                                                    missingId = R.id.textView_banner;
                                                                    TextView bannerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView_banner);
                                                                    if (bannerText != null) {
                                                                        missingId = R.id.textView_banner_action;
                                                                        TextView bannerAction = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView_banner_action);
                                                                        if (bannerAction != null) {
                                                                            missingId = R.id.textView_banner_badge;
                                                                            TextView bannerBadge = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView_banner_badge);
                                                                            if (bannerBadge != null) {
                                                                                missingId = R.id.textView_title;
                                                                                // textView_title and, further down, view_avatarIcon
                                                                                // are required to exist, but neither is passed into
                                                                                // the binding.
                                                                                if ((TextView) ViewBindings.findChildViewById(rootView, R.id.textView_title) != null) {
                                                                                    missingId = R.id.toolbar;
                                                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                                    if (toolbar != null) {
                                                                                        missingId = R.id.view;
                                                                                        View view = ViewBindings.findChildViewById(rootView, R.id.view);
                                                                                        if (view != null) {
                                                                                            missingId = R.id.view_avatarBadge;
                                                                                            View viewAvatarBadge = ViewBindings.findChildViewById(rootView, R.id.view_avatarBadge);
                                                                                            if (viewAvatarBadge != null) {
                                                                                                missingId = R.id.view_avatarIcon;
                                                                                                if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.view_avatarIcon) != null) {
                                                                                                    missingId = R.id.viewPager;
                                                                                                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.viewPager);
                                                                                                    if (viewPager != null) {
                                                                                                        this.binding = new MainBinding((ConstraintLayout) rootView,
                                                                                                                adViewContainerBottom, adViewContainerTop,
                                                                                                                buttonAirmsg, bannerCloseButton,
                                                                                                                buttonCoin, buttonDailyGift,
                                                                                                                buttonNewChat, buttonPremium,
                                                                                                                buttonSettings, groupAvatar,
                                                                                                                imageViewAvatar, bannerImage,
                                                                                                                layoutBanner, tabLayoutBottom,
                                                                                                                tabLayoutTop, bannerText,
                                                                                                                bannerAction, bannerBadge,
                                                                                                                toolbar, view, viewAvatarBadge,
                                                                                                                viewPager);
                                                                                                        // setContentView runs only after every lookup
                                                                                                        // succeeded, so a partial layout is never shown.
                                                                                                        setContentView(rootView);

                                                                                                        getAppInstance().startupTimer.startStep("Main UI setup", true);

                                                                                                        setSupportActionBar(binding.toolbar);

                                                                                                        // The avatar group is shown or removed once here
                                                                                                        // from a bundled flag. onResume also recomputes the
                                                                                                        // badge inside it.
                                                                                                        binding.groupAvatar.setVisibility(AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_mainProfileIcon) ? View.VISIBLE : View.GONE);
                                                                                                        // Each header button gets its own MainClickListener,
                                                                                                        // told apart by the int passed with it. The values 6
                                                                                                        // and 8 to 13 used here differ from those used for
                                                                                                        // the banner.
                                                                                                        binding.imageViewAvatar.setOnClickListener(new MainClickListener(this, 6));

                                                                                                        TooltipCompat.setTooltipText(binding.buttonCoin, getString(R.string.coins_free_title));
                                                                                                        binding.buttonCoin.setOnClickListener(new MainClickListener(this, 8));

                                                                                                        TooltipCompat.setTooltipText(binding.buttonDailyGift, getString(R.string.sticker_dialogTitle));
                                                                                                        binding.buttonDailyGift.setOnClickListener(new MainClickListener(this, 9));

                                                                                                        TooltipCompat.setTooltipText(binding.buttonPremium, getString(R.string.settings_premium_title));
                                                                                                        binding.buttonPremium.setOnClickListener(new MainClickListener(this, 10));

                                                                                                        binding.buttonNewChat.setOnClickListener(new MainClickListener(this, 11));
                                                                                                        binding.buttonNewChat.setVisibility(AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_mainNewChatIcon) ? View.VISIBLE : View.GONE);

                                                                                                        TooltipCompat.setTooltipText(binding.buttonAirmsg, getString(R.string.airmsg_title));
                                                                                                        binding.buttonAirmsg.setOnClickListener(new MainClickListener(this, 12));

                                                                                                        TooltipCompat.setTooltipText(binding.buttonSettings, getString(R.string.main_profile));
                                                                                                        binding.buttonSettings.setOnClickListener(new MainClickListener(this, 13));

                                                                                                        getAppInstance().startupTimer.startStep("Main pager adapter", true);
                                                                                                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                                                                                                        // The adapter gets a copy of the app's fragment
                                                                                                        // list. onNewIntent finds tab positions by walking
                                                                                                        // getMainActivityFragments directly, so both lists
                                                                                                        // must keep the same order for a found index to
                                                                                                        // select the right tab.
                                                                                                        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(supportFragmentManager, new ArrayList<>(getAppInstance().getMainActivityFragments()));
                                                                                                        for (int position = 0, adapterSize = mainPagerAdapter.items.size(); position < adapterSize; position++) {
                                                                                                            MainTabFragment fragment = mainPagerAdapter.getFragmentAt(position);
                                                                                                            // Only MessagesFragment and MainBannerFragment pages
                                                                                                            // get a refresh callback, and each callback records
                                                                                                            // its page position.
                                                                                                            if (fragment instanceof MessagesFragment || fragment instanceof MainBannerFragment) {
                                                                                                                fragment.refreshListener = new TabRefreshCallback(this, position, 2);
                                                                                                            }
                                                                                                        }
                                                                                                        binding.viewPager.setAdapter(mainPagerAdapter);
                                                                                                        binding.viewPager.addOnPageChangeListener(new MainPageChangeListener(this));

                                                                                                        getAppInstance().startupTimer.startStep("Main tab layout", true);

                                                                                                        (AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_mainTabsOnTop) ?
                                                                                                                binding.tabLayoutBottom : (TabLayout) binding.tabLayoutTop.view).setVisibility(View.GONE);
                                                                                                        // setupWithViewPager creates one tab per adapter
                                                                                                        // page. That is why the loop below can index tabs
                                                                                                        // and fragments by the same position.
                                                                                                        getTabLayout().setupWithViewPager(binding.viewPager);
                                                                                                        getTabLayout().setTabIconTintResource(R.color.main_tab);
                                                                                                        getTabLayout().setTabTextColors(getColor(R.color.main_tab_normal), getColor(R.color.main_tab_selected));

                                                                                                        // Example settings: with tabs on top and not as
                                                                                                        // tags, tabs get icons without titles. With tabs at
                                                                                                        // the bottom, they get both icons and titles. With
                                                                                                        // tags on, they get titles only.
                                                                                                        for (int position = 0, tabCount = getTabLayout().getTabCount(); position < tabCount; position++) {
                                                                                                            if (!AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_mainTabsAsTags)) {
                                                                                                                TabLayout.Tab iconTab = getTabLayout().getTabAt(position);
                                                                                                                if (iconTab != null) {
                                                                                                                    Resources resources = getResources();
                                                                                                                    MainTabFragment iconFragment = mainPagerAdapter.getFragmentAt(position);
                                                                                                                    Drawable icon = resources.getDrawable(iconFragment != null ? iconFragment.getIconRes() : 0, null);
                                                                                                                    // mutate gives each tab its own drawable state, so
                                                                                                                    // the tint set above does not leak into other users
                                                                                                                    // of the same drawable.
                                                                                                                    iconTab.setIcon(icon != null ? icon.mutate() : null);
                                                                                                                }
                                                                                                            }
                                                                                                            // Titles are shown unless the tabs sit on top as plain icons.
                                                                                                            if (!AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_mainTabsOnTop) || AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_mainTabsAsTags)) {
                                                                                                                TabLayout.Tab titleTab = getTabLayout().getTabAt(position);
                                                                                                                if (titleTab != null) {
                                                                                                                    MainTabFragment titleFragment = mainPagerAdapter.getFragmentAt(position);
                                                                                                                    titleTab.setText(titleFragment != null ? titleFragment.getTitleRes() : 0);
                                                                                                                }
                                                                                                            }
                                                                                                        }

                                                                                                        this.appUpdateManager = AppUpdateManagerFactory.create(this);

                                                                                                        // Restricts the options menu to the page currently
                                                                                                        // shown before the first menu is built.
                                                                                                        updateOptionsMenu(binding.viewPager.getCurrentItem());

                                                                                                        // containerView is a BaseActivity field. It receives
                                                                                                        // the container that getBannerContainer picks at
                                                                                                        // this moment.
                                                                                                        containerView = getBannerContainer();

                                                                                                        getAppInstance().startupTimer.startStep("Main first time setup", true);
                                                                                                        // A null bundle means a fresh launch rather than
                                                                                                        // re-creation. Only then do the broadcast, the
                                                                                                        // premium counter, deep-link routing, header hiding
                                                                                                        // and the notification request run. A re-created
                                                                                                        // activity only checks ad consent, and only if the
                                                                                                        // ad manager is not yet initialized.
                                                                                                        if (savedInstanceState == null) {
                                                                                                            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.soltetix.messenger.ACTION_APP_OPENED"));

                                                                                                            // This block runs when gamification is off or a lock
                                                                                                            // code is set. Otherwise the launch intent is not
                                                                                                            // routed here.
                                                                                                            if (!AppHelpers.isGamifyEnabled() || getAppInstance().getPrefs().getLockCode() != null) {
                                                                                                                // The start counter is saved only while permissions
                                                                                                                // are held. Example: a stored 0 becomes 1 and is
                                                                                                                // saved. On the next start, 1 becomes 2 and opens
                                                                                                                // the premium screen with request 3, provided the
                                                                                                                // user is not premium and the network is up. Without
                                                                                                                // permissions the stored value never moves.
                                                                                                                int premiumStartCount = getAppInstance().getPrefs().sharedPreferences.getInt("appStartPremium", 0) + 1;
                                                                                                                if (getAppInstance().hasRequiredPermissions()) {
                                                                                                                    getAppInstance().getPrefs().sharedPreferences.edit().putInt("appStartPremium", premiumStartCount).apply();

                                                                                                                    getAppInstance().getAdManager().checkConsent(this, true, null);
                                                                                                                }

                                                                                                                if (getAppInstance().hasRequiredPermissions() && !getAppInstance().getPrefs().isPremium() && getAppInstance().isNetworkConnected() && premiumStartCount == 2) {
                                                                                                                    // When the premium screen opens, the launch intent
                                                                                                                    // is not passed to onNewIntent, so its deep link is
                                                                                                                    // not followed on this start.
                                                                                                                    startActivityForResult(PremiumFlow.createIntent(this), 3);
                                                                                                                } else {
                                                                                                                    Intent intent = getIntent();
                                                                                                                    // The launch intent goes through the same routing as
                                                                                                                    // intents delivered later.
                                                                                                                    onNewIntent(intent);
                                                                                                                }
                                                                                                            }

                                                                                                            hideHeaderButtons();
                                                                                                            trackFirstOpen("Main");
                                                                                                            AppHelpers.logEvent(this, App.AnalyticsEvent.TabChats);

                                                                                                            // POST_NOTIFICATIONS is a runtime permission only
                                                                                                            // from API 33. It is asked for with request code 4
                                                                                                            // once the app's other permissions are in place.
                                                                                                            if (getAppInstance().hasRequiredPermissions() && Build.VERSION.SDK_INT >= 33) {
                                                                                                                requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 4);
                                                                                                            }
                                                                                                        } else if (!getAppInstance().getAdManager().initialized) {
                                                                                                            getAppInstance().getAdManager().checkConsent(this, true, null);
                                                                                                        }
                                                                                                        getAppInstance().startupTimer.finishStep("Main first time setup");

                                                                                                        // Returning here keeps the success path from
                                                                                                        // reaching the missing-view failure below.
                                                                                                        return;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a required view lookup returned null. Each step of the lookup chain
        // above stores the id it is about to look up in missingId, so the message names the first view
        // that was missing.
        Logger2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Notification id 11 schedules MainRunnable 0 for non-premium users. Posting to the main
        // looper defers it until the current lifecycle callback has returned.
        if (!getAppInstance().getPrefs().isPremium() &&
                intent.getIntExtra("com.soltetix.messenger.EXTRA_LOCAL_NOTIFICATION_ID", 0) == 11) {
            new Handler(Looper.getMainLooper()).post(new MainRunnable(this, 0));
        }

        // The stored timestamp doubles as a flag: 1 means already handled. Example: the default 0
        // is not 1 and is before now, so the first call without free messages posts MainRunnable 1
        // and stores 1. After that, only notification id 13 triggers it again. A future timestamp
        // waits until it has passed.
        long freeMessagesScheduledFor = getAppInstance().getPrefs().sharedPreferences.getLong("freeMessagesNotificationScheduledFor", 0L);
        if (!getAppInstance().getPrefs().hasFreeMessages() && (intent.getIntExtra("com.soltetix.messenger.EXTRA_LOCAL_NOTIFICATION_ID",
                0) == 13 || (freeMessagesScheduledFor != 1 && freeMessagesScheduledFor < System.currentTimeMillis()))) {
            getAppInstance().getPrefs().sharedPreferences.edit().putLong("freeMessagesNotificationScheduledFor", 1).apply();

            new Handler(Looper.getMainLooper()).post(new MainRunnable(this, 1));
        }

        Uri data = intent.getData();
        String lastPathSegment = data != null ? data.getLastPathSegment() : null;
        // A URI without a last path segment falls back to the "open" string extra. When neither is
        // present, only the smsto check runs.
        if (lastPathSegment == null) {
            lastPathSegment = intent.getStringExtra("open");
        }
        if (lastPathSegment != null) {
            // Matching is exact and case-sensitive. A value not listed reaches default and then
            // the scheme check.
            switch (lastPathSegment) {
                case "stickerStore": {
                    // Finds the position of the first StickerStoreFragment in the app's fragment
                    // list. Example: for [MessagesFragment, ContactsFragment,
                    // StickerStoreFragment], index ends at 2. If no such fragment exists, the
                    // iterator runs out and index becomes -1, so no tab is selected.
                    int index = 0;
                    Iterator iterator = getAppInstance().getMainActivityFragments().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (iterator.next() instanceof StickerStoreFragment) {
                            break;
                        }
                        index++;
                    }
                    if (index != -1) {
                        getTabLayout().selectTab(getTabLayout().getTabAt(index));

                        AppHelpers.logDebug("MainActivity.onNewIntent", String.valueOf(intent.getData()));
                        Uri stickerData = intent.getData();
                        // The set id comes first from the URI's "id" query parameter, then from an
                        // "id" extra. toLongOrNull returns null for text such as "abc", so only a
                        // numeric id such as "42" opens StickerSetActivity with 42L.
                        String stickerSetId = stickerData != null ? stickerData.getQueryParameter("id") : null;
                        if (stickerSetId == null) {
                            stickerSetId = intent.getStringExtra("id");
                        }
                        if (stickerSetId != null) {
                            Number stickerSetNumber = StringsKt.toLongOrNull(stickerSetId);
                            if (stickerSetNumber != null) {
                                startActivity(new Intent(this, StickerSetActivity.class).putExtra("StickerSetActivity.EXTRA_STICKER_SET_ID", stickerSetNumber.longValue()));
                            }
                        }
                    }
                    // Returns even when the sticker store tab is absent, so a sticker link never
                    // reaches the smsto check.
                    return;
                }
                case "animatedEmoji":
                case "chatAttachment":
                case "secretChat":
                case "gif":
                case "voice":
                case "walkingMode":
                case "stickers":
                case "scheduledSend":
                    // These eight segments share one path. The matched segment itself is handed to
                    // EventDispatcher 15, so one handler covers all of them.
                    App.runInBackground(new MainActionListener(this, 1), new EventDispatcher(15, this, lastPathSegment));
                    return;
                case "settingsDarkMode":
                case "freeMessages":
                    // Both segments open ProfileActivity, and EXTRA_OPEN carries which one was
                    // asked for.
                    startActivity(new Intent(this, ProfileActivity.class).putExtra("com.soltetix.messenger.EXTRA_OPEN", lastPathSegment));
                    return;
                case "settingsRingtones":
                    startActivity(new Intent(this, SettingsRingtoneActivity.class));
                    return;
                case "settingsRingtonesMusic":
                    // Same screen as settingsRingtones, but opened on the tab with index 2.
                    startActivity(new Intent(this, SettingsRingtoneActivity.class).putExtra("com.soltetix.messenger.main.SettingsRingtoneActivity.EXTRA_TAB", 2));
                    return;
                case "airmsg":
                    startActivity(new Intent(this, AirMsgActivity.class));
                    return;
                case "premiumDialog":
                    // Request code 3 sends the result to the invite-friends branch of
                    // onActivityResult, the same as the "premium" case below.
                    startActivityForResult(new Intent(this, PremiumDialogActivity.class), 3);
                    return;
                case "contacts": {
                    // Same search as the sticker store case, here for the first ContactsFragment.
                    // When none is found, the intent is ignored.
                    int index = 0;
                    Iterator iterator = getAppInstance().getMainActivityFragments().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (iterator.next() instanceof ContactsFragment) {
                            break;
                        }
                        index++;
                    }
                    if (index != -1) {
                        getTabLayout().selectTab(getTabLayout().getTabAt(index));
                    }
                    return;
                }
                case "settingsWallpaper":
                    startActivity(new Intent(this, SettingsWallpaperActivity.class));
                    return;
                case "messages": {
                    // Same position search as above, for the first MessagesFragment.
                    int index = 0;
                    Iterator iterator = getAppInstance().getMainActivityFragments().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (iterator.next() instanceof MessagesFragment) {
                            break;
                        }
                        index++;
                    }
                    if (index != -1) {
                        getTabLayout().selectTab(getTabLayout().getTabAt(index));
                    }
                    return;
                }
                case "premium":
                    startActivityForResult(PremiumFlow.createIntent(this), 3);
                    return;
                case "profile":
                    startActivity(new Intent(this, ProfileActivity.class));
                    return;
                case "inviteFriendsDialog":
                    PremiumFlow.showInviteFriends(this);
                    return;
                case "coins":
                    startActivity(new Intent(this, CoinsPurchaseActivity.class));
                    return;
                case "games": {
                    // Same position search as above, for the first GamesFragment.
                    int index = 0;
                    Iterator iterator = getAppInstance().getMainActivityFragments().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (iterator.next() instanceof GamesFragment) {
                            break;
                        }
                        index++;
                    }
                    if (index != -1) {
                        getTabLayout().selectTab(getTabLayout().getTabAt(index));
                    }
                    return;
                }
                case "settingsLock":
                    startActivity(new Intent(this, SettingsLockActivity.class));
                    return;
                case "premiumSale":
                    // The sale screen is logged as shown before it is started.
                    AppHelpers.logEvent(this, App.AnalyticsEvent.PremiumSaleShow);

                    startActivity(new Intent(this, PremiumSaleActivity.class));
                    return;
                case "newChat":
                    startActivity(new Intent(this, RecipientInputActivity.class));
                    return;
                case "settingsBackup":
                    startActivity(new Intent(this, SettingsBackupActivity.class));
                    return;
                default:
                    break;
            }
        }
        // Reached only when no case above returned. An smsto URI is handed to SwitchRunnable 20
        // through a main-looper post, so it runs after onNewIntent returns.
        String scheme = intent.getData() != null ? intent.getData().getScheme() : null;
        if (Intrinsics.areEqual(scheme, "smsto")) {
            new Handler(Looper.getMainLooper()).post(new SwitchRunnable(20, this, intent));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        ViewAnimator.setAvatar(binding.imageViewAvatar, -1);
        // The avatar badge is removed once the profile has been shown, or when the profile icon
        // feature is off.
        binding.viewAvatarBadge.setVisibility(getAppInstance().getPrefs().sharedPreferences.getBoolean("profileShown", false) ||
                !AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_mainProfileIcon) ?
                View.GONE : View.VISIBLE);

        // The coin button needs all four conditions: permissions, daily rewards enabled, a daily
        // start count of at least 2, and stickers present.
        binding.buttonCoin.setVisibility(getAppInstance().hasRequiredPermissions() && getAppInstance().getPrefs().isDailyRewardEnabled() && getAppInstance().getPrefs().sharedPreferences.getInt("appStartDailyCount", 0) > 1 && getAppInstance().getStickerManager().hasStickers() ? View.VISIBLE : View.GONE);

        {
            // The gift stays hidden on a day whose formatted date equals the stored
            // lastStickerShowDay. On other days it shows only while stickers of the current set
            // remain. Example: with 5 stickers, lastStickerIndex 3 gives 3 < 4 and shows it; index
            // 4 hides it; the default -1 with a one-sticker set gives -1 < 0 and shows it.
            boolean showDailyGift = getAppInstance().hasRequiredPermissions() && getAppInstance().getStickerManager().hasStickers();
            if (showDailyGift) {
                StickerContext stickerManager = getAppInstance().getStickerManager();
                String day = stickerManager.prefs.getString("lastStickerShowDay", null);
                if (Intrinsics.areEqual(App.dateFormat.format(new Date()), day)) {
                    showDailyGift = false;
                } else {
                    StickerSet stickerSet = stickerManager.currentSet;
                    showDailyGift = stickerSet != null && stickerManager.prefs.getInt("lastStickerIndex", -1) < stickerSet.getStickers().size() - 1;
                }
            }

            binding.buttonDailyGift.setVisibility(showDailyGift ? View.VISIBLE : View.GONE);
        }
        // The AirMsg button, ad container and banner are refreshed after the header, in that
        // order.
        updateAirMsgButton();

        binding.buttonSettings.setVisibility(AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_mainSettingsIcon) ? View.VISIBLE : View.GONE);

        updateBannerContainer();
        updateBanner();

        // Both follow-ups are posted to the root view's queue, so they run after onResume has
        // returned. The gamify case takes precedence. The full-screen default-SMS case runs only
        // without permissions.
        if (AppHelpers.isGamifyEnabled() && getAppInstance().getPrefs().getLockCode() == null) {
            binding.root.post(new MainRunnable(this, 2));
        } else if (!getAppInstance().hasRequiredPermissions() && AppContextHolder.appContext.getResources().
                getBoolean(R.bool.feature_fullscreenDefaultSmsApp)) {
            binding.root.post(new MainRunnable(this, 3));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.soltetix.messenger.ACTION_MAINACTIVITY_STARTED"));

        if (getAppInstance().isNetworkConnected()) {
            AppPrefs prefs = AppHelpers.getApp(this).getPrefs();
            // A stored 0 makes the difference exceed the threshold, so the first connected start
            // always downloads.
            if (System.currentTimeMillis() - prefs.sharedPreferences.getLong("lastCheckResourceDownload_v2", 0L) >= 259200000) {
                try {
                    ResourceDownloader.download(this, "stickersets.{packageName}.zip");
                    if (AppHelpers.getApp(this).isNetworkConnected()) {
                        ResourceDownloader.download(this, "emojione_android.ttf");

                        // The timestamp is saved only after the second download was attempted on a
                        // still-connected network. If the network dropped in between, or an
                        // exception was thrown, nothing is saved and the next onStart tries again.
                        AppHelpers.getApp(this).getPrefs().sharedPreferences.edit().putLong("lastCheckResourceDownload_v2", System.currentTimeMillis()).apply();
                    }
                } catch (Exception e) {
                    AppHelpers.logException("ResourceDownloadService.check", e);
                }
            }
        }

        // Registered here and unregistered in onStop, so both receivers are active only while the
        // activity is visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(airMsgReceiver, new IntentFilter("com.soltetix.messenger.airmsg.ACTION_STATUS_CHANGED"));
        LocalBroadcastManager.getInstance(this).registerReceiver(premiumReceiver, new IntentFilter("com.soltetix.messenger.ACTION_PREMIUM_CHANGED"));
    }

    @Override
    public final void onStop() {
        super.onStop();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(airMsgReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(premiumReceiver);
    }

    public final void checkForAppUpdate() {
        // No new request while one is out; its answer (PageCallbackInvoker 18) clears the stored
        // task again. appUpdateManager is created in onCreate, before onResume can
        // reach this.
        if (appUpdateTask == null) {
            // appUpdateManager must already exist here. It is created in onCreate.
            Task appUpdateInfo = appUpdateManager.getAppUpdateInfo();
            appUpdateTask = appUpdateInfo.addOnSuccessListener(new SuccessCallback(new PageCallbackInvoker(this,
                    18), 28));
        }
    }

    /**
     * Picks the top or bottom ad container. It is evaluated afresh on every call, so
     * updateBannerContainer and updateBannerAdVisibility follow a remote value that changes while
     * the app runs.
     */
    public final FrameLayout getBannerContainer() {
        // A remote config value overrides the bundled feature flag.
        String value = AppContextHolder.getString("mainBannerOnTop");
        boolean onTop;
        // Only the exact strings "true" and "false" count as overrides. Any other value, such as
        // "1", falls back to the resource flag.
        if (value.equals("true")) {
            onTop = true;
        } else if (value.equals("false")) {
            onTop = false;
        } else {
            onTop = AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_mainBannerAdOnTop);
        }
        return onTop ? binding.adViewContainerTop : binding.adViewContainerBottom;
    }

    /**
     * Reads the same flag onCreate used to hide the other layout, so it always returns the
     * visible, configured one.
     */
    public final TabLayout getTabLayout() {
        return AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_mainTabsOnTop) ?
                (TabLayout) binding.tabLayoutTop.view : binding.tabLayoutBottom;
    }

    /**
     * Shows the ad container only while permissions are held. On a MainBannerFragment page it also
     * needs mainBannerAdWhenFolders. Example: with permissions, on that page, and the remote value
     * "false", the container is GONE. On any other page it is VISIBLE.
     */
    public final void updateBannerAdVisibility() {
        MainPagerAdapter adapter = (MainPagerAdapter) binding.viewPager.getAdapter();
        Objects.requireNonNull(adapter);
        MainTabFragment fragment = adapter.getFragmentAt(binding.viewPager.getCurrentItem());
        View bannerContainer = getBannerContainer();
        int visibility;
        if (getAppInstance().hasRequiredPermissions()) {
            visibility = View.VISIBLE;
            if (fragment instanceof MainBannerFragment) {
                // Uses the same three-way parse as getBannerContainer: exact "true" or "false"
                // from remote config, otherwise the bundled flag.
                String value = AppContextHolder.getString("mainBannerAdWhenFolders");
                boolean showWhenFolders;
                if (value.equals("true")) {
                    showWhenFolders = true;
                } else if (value.equals("false")) {
                    showWhenFolders = false;
                } else {
                    showWhenFolders = AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_mainBannerAdWhenFolders);
                }
                if (!showWhenFolders) {
                    visibility = View.GONE;
                }
            }
        } else {
            visibility = View.GONE;
        }
        bannerContainer.setVisibility(visibility);
    }

    /**
     * The premium button shows only for non-premium users. A premium user whose container still
     * holds ad views has them removed and returns without a visibility update. A premium user with
     * an empty container, and every non-premium user, go on to updateBannerAdVisibility.
     */
    public final void updateBannerContainer() {
        binding.buttonPremium.setVisibility(!getAppInstance().getPrefs().isPremium() ? View.VISIBLE : View.GONE);
        if (getAppInstance().getPrefs().isPremium() && getBannerContainer().getChildCount() != 0) {
            getBannerContainer().removeAllViews();
            return;
        }
        updateBannerAdVisibility();
    }

    /**
     * position is a page index in the adapter. onCreate calls this with the current page so the
     * first menu comes from that page alone.
     */
    public final void updateOptionsMenu(int position) {
        MainPagerAdapter adapter = (MainPagerAdapter) binding.viewPager.getAdapter();
        Objects.requireNonNull(adapter);
        for (int i = 0, adapterSize = adapter.items.size(); i < adapterSize; i++) {
            // Only the page at index position contributes menu items. Every other page is switched off
            // so menus never stack up. invalidateOptionsMenu then rebuilds the menu from that
            // single page.
            adapter.getItem(i).setHasOptionsMenu(i == position);
        }

        invalidateOptionsMenu();
    }

    /**
     * Called on a fresh launch in onCreate. onResume later sets each of these views' visibility
     * again from current state.
     */
    public final void hideHeaderButtons() {
        ViewVisibility.hide(binding.viewAvatarBadge);
        ViewVisibility.hide(binding.buttonCoin);
        ViewVisibility.hide(binding.buttonDailyGift);
        ViewVisibility.hide(binding.buttonPremium);
    }

    /**
     * free selects which balance update runs and which dialog variant is shown. The free path
     * writes only when daily rewards are enabled. The other path always adds 50 through setCoins.
     * Both log an amount of 50.
     */
    public final void showCoinsReward(final boolean free) {
        if (free) {
            AppPrefs appPrefs = getAppInstance().getPrefs();
            SharedPreferences sharedPreferences = appPrefs.sharedPreferences;
            if (appPrefs.isDailyRewardEnabled()) {
                // Coins, the claim count and the claim day go into one editor with one apply, so
                // all three are written together.
                sharedPreferences.edit().putInt("coins", appPrefs.getCoins() + 50).
                        putInt("freeCoinsClaimedTimes", sharedPreferences.getInt("freeCoinsClaimedTimes", 0) + 1).
                        putString("freeCoinsClaimedDay", App.dateFormat.format(new Date())).apply();
            }
        } else {
            AppPrefs prefs = getAppInstance().getPrefs();

            prefs.setCoins(prefs.getCoins() + 50);
        }

        AppHelpers.logEvent(this, App.AnalyticsEvent.CoinsPurchased, "amount", "50");

        // The dialog text gets (free ? 1 : 2) * 50, so 50 for the free reward and 100 for the
        // other path.
        DialogBuilder2 dialog = new DialogBuilder2(this, free ? R.drawable.coin_free : R.drawable.coin_100,
                Objects.requireNonNull(getString(R.string.coins_free_title)),
                Objects.requireNonNull(getString(R.string.coins_free_text, (free ? 1 : 2) * 50)));
        dialog.enableAnimation();
        dialog.setCustomView(null);

        {
            // Scales from 10% to full size around the view's own centre. The overshoot tension of
            // 3 makes it bounce past full size before settling.
            Animation animation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new OvershootInterpolator(3.0f));
            animation.setDuration(1000L);
            ((ImageView) ((View) dialog.contentView).findViewById(R.id.imageView)).startAnimation(animation);
        }

        // The free variant offers a doubling button with a movie icon. The two CoinsDialogListener
        // objects are built with their arguments in different orders, which selects two different
        // constructors.
        dialog.setButton(Objects.requireNonNull(getString(free ? R.string.coins_free_get2x : R.string.coins_free_claim)),
                free ? R.drawable.ic_movie : 0, new CoinsDialogListener(free, this));
        dialog.setLinkButton(Objects.requireNonNull(getString(free ? R.string.coins_purchased_moreFree : R.string.coins_purchased_exchange)),
                new CoinsDialogListener(this, free));
        // create comes before show, and getButtonView is read after show, so the pulse targets the
        // button actually on screen.
        dialog.create();
        dialog.show();

        {
            View buttonView = dialog.getButtonView();

            // The scale is reset to 1 because an ObjectAnimator given one value per property
            // starts from the view's current value.
            buttonView.setScaleX(1.0f);
            buttonView.setScaleY(1.0f);
            ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(buttonView,
                    PropertyValuesHolder.ofFloat("scaleX", 1.1f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.1f)
            );
            pulse.setDuration(500L);
            // The button swells to 110% and back every 500 ms while the dialog is open.
            pulse.setRepeatMode(ObjectAnimator.REVERSE);
            pulse.setRepeatCount(ObjectAnimator.INFINITE);
            pulse.start();
        }

        // The coin button is removed once a reward dialog has been shown.
        binding.buttonCoin.setVisibility(View.GONE);
        if (getAppInstance().getPrefs().isSoundOn()) {
            // MediaPlayer.create returns null when the sound cannot be prepared. The completion
            // listener releases each player after it finishes once.
            MediaPlayer player = MediaPlayer.create(this, R.raw.win);
            if (player != null) {
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        }
    }

    /**
     * The button is visible only while connectedCount is non-zero. Its animation stops only when
     * the feature was already seen and nothing is connected. Otherwise it plays, which includes
     * the hidden, unseen case. Example: seen and 0 connected cancels; unseen and 0 connected plays
     * while GONE.
     */
    public final void updateAirMsgButton() {
        boolean seen = getAppInstance().getPrefs().isFeatureSeen("airMsg");
        int connectedCount = getAppInstance().getAirMsg().connectedCount;
        boolean connected = connectedCount != 0;
        binding.buttonAirmsg.setVisibility(!connected ? View.GONE : View.VISIBLE);
        if (seen && !connected) {
            binding.buttonAirmsg.cancelAnimation();
        } else {
            binding.buttonAirmsg.playAnimation();
        }

        // The key path "**" matches every layer of the animation, so the colour filter from
        // AirMsgTintCallback applies to the whole button. A new callback is added on every call.
        binding.buttonAirmsg.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER,
                new AirMsgTintCallback(this, connected, 1));
    }

    /**
     * Fills the single banner slot by priority and stops at the first match. The order is: no
     * permissions (update check only), not the default SMS app, notification settings not yet
     * seen, intruders not yet viewed, and finally the update check. The badge is cleared first, so
     * only the intruder banner shows it.
     */
    public final void updateBanner() {
        binding.bannerBadge.setVisibility(View.GONE);
        // Without permissions and with the update banner flag off, the banner keeps whatever
        // visibility it had before.
        if (!getAppInstance().hasRequiredPermissions()) {
            if (AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_mainBannerUpdate)) {
                binding.layoutBanner.setVisibility(View.GONE);
                checkForAppUpdate();
            }

            return;
        }

        ArrayList<IntruderRecord> intruders = getAppInstance().getPrefs().getIntruderRecords();
        // The banner click and the close button each get their own MainClickListener code. The
        // pairs are 0 and 1 here, 2 and 3 for notifications, and 4 and 5 for intruders.
        if (AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_mainBannerDefaultSmsApp) && !getAppInstance().isDefaultSmsApp()) {
            binding.layoutBanner.setVisibility(View.VISIBLE);
            binding.bannerImage.setImageResource(R.drawable.ic_banner_defaultsmsapp);
            binding.bannerText.setText(getString(R.string.defaultSmsApp_text, getString(R.string.app_name)));
            binding.bannerAction.setText(getString(R.string.app_next));
            binding.bannerAction.setTextColor(getColor(R.color.purple));
            binding.layoutBanner.setOnClickListener(new MainClickListener(this, 0));
            binding.bannerCloseButton.setOnClickListener(new MainClickListener(this, 1));

            return;
        }
        // The notifications banner requires API 26 or later, the level that introduced
        // notification channels.
        if (Build.VERSION.SDK_INT >= 26 && AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_mainBannerNotifications) &&
                !getAppInstance().getPrefs().isFeatureSeen("notificationSettings")) {
            binding.layoutBanner.setVisibility(View.VISIBLE);
            binding.bannerImage.setImageResource(R.drawable.ic_banner_notifications);
            binding.bannerText.setText(getString(R.string.main_banner_notifications_text));
            binding.bannerAction.setText(getString(R.string.main_banner_notifications_action));
            binding.bannerAction.setTextColor(getColor(R.color.blue));
            binding.layoutBanner.setOnClickListener(new MainClickListener(this, 2));
            binding.bannerCloseButton.setOnClickListener(new MainClickListener(this, 3));

            return;
        }
        if (AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_intruderSelfie) && AppContextHolder.appContext.getResources().
                getBoolean(R.bool.feature_mainBannerIntruders) && !intruders.isEmpty()) {
            // The outer loop only decides whether any record is newer than lastIntrudersViewed. If
            // none is, control falls through to the update check.
            for (IntruderRecord intruderRecord : intruders) {
                if (intruderRecord.getTime() > getAppInstance().getPrefs().sharedPreferences.getLong("lastIntrudersViewed", 0L)) {
                    binding.layoutBanner.setVisibility(View.VISIBLE);
                    binding.bannerImage.setImageResource(R.drawable.ic_banner_intruder);
                    binding.bannerText.setText(getString(R.string.intruder_title));

                    // Number of intruder records newer than the last time they were viewed.
                    int newIntruders = 0;
                    // Example: with lastIntrudersViewed 1000 and records at 500, 1500 and 2000,
                    // the badge reads "2".
                    for (IntruderRecord record : intruders) {
                        if (record.getTime() > getAppInstance().getPrefs().sharedPreferences.getLong("lastIntrudersViewed", 0L)) {
                            newIntruders++;
                        }
                    }
                    binding.bannerBadge.setText(String.valueOf(newIntruders));
                    binding.bannerBadge.setVisibility(View.VISIBLE);
                    binding.bannerAction.setText(getString(R.string.main_intruder_show));
                    binding.bannerAction.setTextColor(getColor(R.color.intruder));
                    binding.layoutBanner.setOnClickListener(new MainClickListener(this, 4));
                    binding.bannerCloseButton.setOnClickListener(new MainClickListener(this, 5));

                    return;
                }
            }
        }
        // Reached when no banner above applied, including when intruder records exist but all were
        // already viewed.
        if (AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_mainBannerUpdate)) {
            binding.layoutBanner.setVisibility(View.GONE);
            checkForAppUpdate();
        }
    }

    /**
     * super.onBackPressed can be called only from within the instance. This wrapper lets the
     * static helper reach it, skipping the fragment, first-tab and exit-dialog steps of the
     * override.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
