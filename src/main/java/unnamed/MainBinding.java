package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

/** View binding of activity_main (MainActivity). */
public final class MainBinding {
    public final ConstraintLayout root;
    public final FrameLayout adViewContainerBottom;
    public final FrameLayout adViewContainerTop;
    public final LottieAnimationView buttonAirmsg;
    public final ImageButton bannerCloseButton;
    public final ImageButton buttonCoin;
    public final ImageButton buttonDailyGift;
    public final ImageButton buttonNewChat;
    public final ImageButton buttonPremium;
    public final ImageButton buttonSettings;
    public final Group groupAvatar;
    public final ImageView imageViewAvatar;
    public final ImageView bannerImage;
    public final ConstraintLayout layoutBanner;
    public final TabLayout tabLayoutBottom;
    public final TabLayoutHolder tabLayoutTop;
    public final TextView bannerText;
    public final TextView bannerAction;
    public final TextView bannerBadge;
    public final Toolbar toolbar;
    public final View view;
    public final View viewAvatarBadge;
    public final ViewPager viewPager;

    public MainBinding(ConstraintLayout root, FrameLayout adViewContainerBottom, FrameLayout adViewContainerTop,
                       LottieAnimationView buttonAirmsg, ImageButton bannerCloseButton, ImageButton buttonCoin,
                       ImageButton buttonDailyGift, ImageButton buttonNewChat, ImageButton buttonPremium,
                       ImageButton buttonSettings, Group groupAvatar, ImageView imageViewAvatar, ImageView bannerImage,
                       ConstraintLayout layoutBanner, TabLayout tabLayoutBottom, TabLayoutHolder tabLayoutTop,
                       TextView bannerText, TextView bannerAction, TextView bannerBadge, Toolbar toolbar, View view,
                       View viewAvatarBadge, ViewPager viewPager) {
        this.root = root;
        this.adViewContainerBottom = adViewContainerBottom;
        this.adViewContainerTop = adViewContainerTop;
        this.buttonAirmsg = buttonAirmsg;
        this.bannerCloseButton = bannerCloseButton;
        this.buttonCoin = buttonCoin;
        this.buttonDailyGift = buttonDailyGift;
        this.buttonNewChat = buttonNewChat;
        this.buttonPremium = buttonPremium;
        this.buttonSettings = buttonSettings;
        this.groupAvatar = groupAvatar;
        this.imageViewAvatar = imageViewAvatar;
        this.bannerImage = bannerImage;
        this.layoutBanner = layoutBanner;
        this.tabLayoutBottom = tabLayoutBottom;
        this.tabLayoutTop = tabLayoutTop;
        this.bannerText = bannerText;
        this.bannerAction = bannerAction;
        this.bannerBadge = bannerBadge;
        this.toolbar = toolbar;
        this.view = view;
        this.viewAvatarBadge = viewAvatarBadge;
        this.viewPager = viewPager;
    }
}
