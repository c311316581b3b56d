/*
 * Draws the dot row under the profile banner pager, reading the pager's current page from the
 * activity binding at bind time. BannerPageListener calls notifyDataSetChanged on each page
 * change, so the opacities follow the shown banner.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.main.ProfileActivity;

import java.util.List;

import messages.messenger.messages.R;

/** One dot per profile banner, the shown one opaque; a tap shows that banner. */
public final class BannerDotsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List banners;
    public final ProfileActivity activity;

    public BannerDotsAdapter(List banners, ProfileActivity activity, int kind) {
        this.banners = banners;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A single banner needs no dots
        return banners.size() > 1 ? banners.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dot, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: on banner 2 of 3, the dot at position 2, the third, is opaque and the others
        // are at 0.3.
        holder.itemView.setAlpha(activity.binding.viewPagerBanners.getCurrentItem() == position ? 1.0F : 0.3F);
        // position is captured at bind time; since every page change rebinds all dots, the
        // captured index matches the dot's place.
        holder.itemView.setOnClickListener(view -> activity.binding.viewPagerBanners.setCurrentItem(position));
    }
}
