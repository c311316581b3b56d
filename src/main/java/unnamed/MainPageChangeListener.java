package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.main.MainActivity;
import com.soltetix.messenger.sticker.StickerStoreFragment;

/** A new main tab: its options menu, the banner ad rule of its page, and the tab event. */
public final class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateOptionsMenu(position);
        activity.updateBannerAdVisibility();
        MainTabFragment fragment = ((MainPagerAdapter) activity.binding.viewPager.getAdapter()).getFragmentAt(position);
        App.AnalyticsEvent event = fragment instanceof ContactsFragment ? App.AnalyticsEvent.TabContacts
                : fragment instanceof GamesFragment ? App.AnalyticsEvent.TabGamee
                : fragment instanceof SettingsFragment ? App.AnalyticsEvent.TabSettings
                : fragment instanceof StickerStoreFragment ? App.AnalyticsEvent.TabStickers
                : App.AnalyticsEvent.TabChats;
        AppHelpers.logEvent(activity, event);
    }
}
