package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Sizes a voice avatar of the carousel to itemWidth and shows the one picked larger than the others. */
public final class AvatarPlacer implements Runnable {
    public final ConverterTask host;
    public final RecyclerView.ViewHolder holder;
    public final float itemWidth;
    public final int position;

    public AvatarPlacer(ConverterTask host, RecyclerView.ViewHolder holder, float itemWidth, int position) {
        this.host = host;
        this.holder = holder;
        this.itemWidth = itemWidth;
        this.position = position;
    }

    @Override
    public void run() {
        View item = holder.itemView;
        item.getLayoutParams().width = (int) itemWidth;
        float scale = position % ConverterTask.avatars.size() == host.selected ? 1f : 0.75f;
        item.setScaleX(scale);
        item.setScaleY(scale);
        item.requestLayout();
    }
}
