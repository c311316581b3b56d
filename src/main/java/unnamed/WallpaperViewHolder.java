package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** An ad row of the wallpaper grid: a frame the ad is attached to. */
public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final PagerPanelStrip adSlot = new PagerPanelStrip();

    public WallpaperViewHolder(ViewGroup parent) {
        super(new FrameLayout(parent.getContext()));
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
