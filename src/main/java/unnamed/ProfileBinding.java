/*
 * Holds every view of the profile screen as a final reference passed in through the constructor,
 * so the activity and its click listener reach rows, switches and labels without lookups. It
 * performs no lookups itself, so the caller must pass each view in the constructor's parameter
 * order. ProfileClickListener writes each flipped preference back into the matching switch here
 * and hides the night-mode label when that chooser opens.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/** View binding of activity_profile (ProfileActivity). */
public final class ProfileBinding {
    /**
     * The outermost view, typed ConstraintLayout. layoutRoot is a separate LinearLayout, so the
     * two can never be the same object.
     */
    public final ConstraintLayout root;
    /**
     * adViewContainer, layoutG10nLevel and viewDownload are the only FrameLayouts among these
     * fields.
     */
    public final FrameLayout adViewContainer;
    public final ImageButton buttonCamera;
    public final ImageView imageViewLockNew;
    /**
     * The rows from layoutAchievements to layoutWipe are ordered by name, not by their place on
     * screen. This class attaches no click listeners to any of them.
     */
    public final LinearLayout layoutAchievements;
    public final LinearLayout layoutAirMessaging;
    public final LinearLayout layoutAvatar;
    public final LinearLayout layoutBackup;
    public final LinearLayout layoutChatHeads;
    public final LinearLayout layoutDefaultSmsApp;
    public final LinearLayout layoutDeliveryReport;
    public final LinearLayout layoutFontSize;
    /**
     * Named like a row but typed FrameLayout, so code that treats every row as a LinearLayout must
     * handle it apart.
     */
    public final FrameLayout layoutG10nLevel;
    public final LinearLayout layoutInvite;
    public final LinearLayout layoutLeaderboard;
    /**
     * ProfileClickListener kinds 14 and 22 mark the lock feature as seen without touching
     * imageViewLockNew. By contrast, kind 1 hides its night-mode label directly.
     */
    public final LinearLayout layoutLock;
    public final LinearLayout layoutNightMode;
    public final LinearLayout layoutNotifications;
    public final LinearLayout layoutPersistentNotification;
    public final LinearLayout layoutPhoneQuickReply;
    public final LinearLayout layoutQuickReply;
    public final LinearLayout layoutRate;
    public final LinearLayout layoutRemoveAds;
    public final LinearLayout layoutRingtone;
    public final LinearLayout layoutRoot;
    public final LinearLayout layoutSim;
    public final LinearLayout layoutStats;
    public final LinearLayout layoutSticker;
    public final LinearLayout layoutSubscription;
    public final LinearLayout layoutSupport;
    public final LinearLayout layoutTelegram;
    public final LinearLayout layoutTranslate;
    public final LinearLayout layoutWallpaper;
    public final LinearLayout layoutWipe;
    /**
     * Both RecyclerViews and the ViewPager are stored bare; this class sets no adapters or
     * listeners on them.
     */
    public final RecyclerView recyclerViewAvatars;
    public final RecyclerView recyclerViewBannerDots;
    /**
     * ProfileClickListener sets switchChatHeads, switchDeliveryReport,
     * switchPersistentNotification and switchQuickReply from its toggle result. It never sets
     * switchPhoneQuickReply or switchTelegram; the Telegram kinds only call the Telegram toggle.
     */
    public final Switch switchChatHeads;
    public final Switch switchDeliveryReport;
    public final Switch switchPersistentNotification;
    public final Switch switchPhoneQuickReply;
    public final Switch switchQuickReply;
    public final Switch switchTelegram;
    /**
     * ProfileClickListener kind 18 prefills its name dialog from prefs, not from this view.
     */
    public final TextView textViewName;
    /**
     * ProfileClickListener kind 1 sets this to GONE as soon as the night-mode chooser opens,
     * before any choice is made.
     */
    public final TextView textViewNightModeNew;
    /**
     * The three stats counters are plain TextViews; nothing in this class fills them.
     */
    public final TextView textViewStatsFriends;
    public final TextView textViewStatsReceived;
    public final TextView textViewStatsSent;
    /**
     * Kind 16 marks the wallpaper feature as seen in prefs, but unlike kind 1 it does not hide
     * this label.
     */
    public final TextView textViewWallpaperNew;
    /**
     * This is the appcompat Toolbar, not android.widget.Toolbar, which is what setSupportActionBar
     * expects.
     */
    public final Toolbar toolbar;
    public final FrameLayout viewDownload;
    /**
     * This is the androidx ViewPager, not ViewPager2.
     */
    public final ViewPager viewPagerBanners;

    /**
     * The 51 parameters follow the field order exactly. Two views of the same type passed in
     * swapped positions still compile but bind the wrong view, so keep the order when adding a
     * view.
     */
    public ProfileBinding(ConstraintLayout root, FrameLayout adViewContainer, ImageButton buttonCamera,
                          ImageView imageViewLockNew, LinearLayout layoutAchievements, LinearLayout layoutAirMessaging,
                          LinearLayout layoutAvatar, LinearLayout layoutBackup, LinearLayout layoutChatHeads,
                          LinearLayout layoutDefaultSmsApp, LinearLayout layoutDeliveryReport,
                          LinearLayout layoutFontSize, FrameLayout layoutG10nLevel, LinearLayout layoutInvite,
                          LinearLayout layoutLeaderboard, LinearLayout layoutLock, LinearLayout layoutNightMode,
                          LinearLayout layoutNotifications, LinearLayout layoutPersistentNotification,
                          LinearLayout layoutPhoneQuickReply, LinearLayout layoutQuickReply, LinearLayout layoutRate,
                          LinearLayout layoutRemoveAds, LinearLayout layoutRingtone, LinearLayout layoutRoot,
                          LinearLayout layoutSim, LinearLayout layoutStats, LinearLayout layoutSticker,
                          LinearLayout layoutSubscription, LinearLayout layoutSupport, LinearLayout layoutTelegram,
                          LinearLayout layoutTranslate, LinearLayout layoutWallpaper, LinearLayout layoutWipe,
                          RecyclerView recyclerViewAvatars, RecyclerView recyclerViewBannerDots, Switch switchChatHeads,
                          Switch switchDeliveryReport, Switch switchPersistentNotification, Switch switchPhoneQuickReply,
                          Switch switchQuickReply, Switch switchTelegram, TextView textViewName,
                          TextView textViewNightModeNew, TextView textViewStatsFriends, TextView textViewStatsReceived,
                          TextView textViewStatsSent, TextView textViewWallpaperNew, Toolbar toolbar,
                          FrameLayout viewDownload, ViewPager viewPagerBanners) {
        // Only assignments happen here with no null checks, so a missing view surfaces later as a
        // NullPointerException wherever it is used.
        this.root = root;
        this.adViewContainer = adViewContainer;
        this.buttonCamera = buttonCamera;
        this.imageViewLockNew = imageViewLockNew;
        this.layoutAchievements = layoutAchievements;
        this.layoutAirMessaging = layoutAirMessaging;
        this.layoutAvatar = layoutAvatar;
        this.layoutBackup = layoutBackup;
        this.layoutChatHeads = layoutChatHeads;
        this.layoutDefaultSmsApp = layoutDefaultSmsApp;
        this.layoutDeliveryReport = layoutDeliveryReport;
        this.layoutFontSize = layoutFontSize;
        this.layoutG10nLevel = layoutG10nLevel;
        this.layoutInvite = layoutInvite;
        this.layoutLeaderboard = layoutLeaderboard;
        this.layoutLock = layoutLock;
        this.layoutNightMode = layoutNightMode;
        this.layoutNotifications = layoutNotifications;
        this.layoutPersistentNotification = layoutPersistentNotification;
        this.layoutPhoneQuickReply = layoutPhoneQuickReply;
        this.layoutQuickReply = layoutQuickReply;
        this.layoutRate = layoutRate;
        this.layoutRemoveAds = layoutRemoveAds;
        this.layoutRingtone = layoutRingtone;
        this.layoutRoot = layoutRoot;
        this.layoutSim = layoutSim;
        this.layoutStats = layoutStats;
        this.layoutSticker = layoutSticker;
        this.layoutSubscription = layoutSubscription;
        this.layoutSupport = layoutSupport;
        this.layoutTelegram = layoutTelegram;
        this.layoutTranslate = layoutTranslate;
        this.layoutWallpaper = layoutWallpaper;
        this.layoutWipe = layoutWipe;
        this.recyclerViewAvatars = recyclerViewAvatars;
        this.recyclerViewBannerDots = recyclerViewBannerDots;
        this.switchChatHeads = switchChatHeads;
        this.switchDeliveryReport = switchDeliveryReport;
        this.switchPersistentNotification = switchPersistentNotification;
        this.switchPhoneQuickReply = switchPhoneQuickReply;
        this.switchQuickReply = switchQuickReply;
        this.switchTelegram = switchTelegram;
        this.textViewName = textViewName;
        this.textViewNightModeNew = textViewNightModeNew;
        this.textViewStatsFriends = textViewStatsFriends;
        this.textViewStatsReceived = textViewStatsReceived;
        this.textViewStatsSent = textViewStatsSent;
        this.textViewWallpaperNew = textViewWallpaperNew;
        this.toolbar = toolbar;
        this.viewDownload = viewDownload;
        this.viewPagerBanners = viewPagerBanners;
    }
}
