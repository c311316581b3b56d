/*
 * Runs one of two profile screen actions. Kind 0 starts PhoneInputActivity; any other kind
 * advances the banner pager by one page and schedules the next run through scheduleBannerRotation.
 */
package unnamed;

import android.content.Intent;

import androidx.viewpager.widget.PagerAdapter;

import com.soltetix.messenger.main.ProfileActivity;
import com.soltetix.messenger.telegram.PhoneInputActivity;

/** 0: the free-messages offer: set up Telegram messaging. 1: the banner pager moves on and rotates again. */
public final class ProfileRunnable implements Runnable {
    public final ProfileActivity activity;
    public final int kind;

    public ProfileRunnable(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.startActivity(new Intent(activity, PhoneInputActivity.class));
            return;
        }
        PagerAdapter adapter = activity.binding.viewPagerBanners.getAdapter();
        // Skipping a missing or empty adapter avoids a modulo by zero.
        if (adapter != null && adapter.getCount() > 0) {
            // Wraps to the first page after the last, e.g. with 4 pages item 3 becomes (3+1)%4 =
            // 0.
            activity.binding.viewPagerBanners.setCurrentItem((activity.binding.viewPagerBanners.getCurrentItem() + 1) % adapter.getCount());
        }
        // Rescheduled even when there are no pages, so rotation picks up once the adapter has
        // some.
        activity.scheduleBannerRotation();
    }
}
