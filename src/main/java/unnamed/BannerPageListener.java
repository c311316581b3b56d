package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soltetix.messenger.main.ProfileActivity;

/** A new profile banner is shown: the dots follow and the rotation timer starts over. */
public final class BannerPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final ProfileActivity activity;

    public BannerPageListener(ProfileActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        RecyclerView.Adapter dots = activity.binding.recyclerViewBannerDots.getAdapter();
        if (dots != null) {
            dots.notifyDataSetChanged();
        }
        activity.scheduleBannerRotation();
    }
}
