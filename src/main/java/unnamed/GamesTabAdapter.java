package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The games tab list: the categories and their games from inner, each category row as wide as
 * the list (fullWidth) and each game cell itemWidth wide. name labels the list in the logs;
 * visible says whether the tab is on screen.
 */
public final class GamesTabAdapter extends SectionedAdapter {
    public final String name;
    public final int itemWidth;
    public final int fullWidth;
    public boolean visible;

    public GamesTabAdapter(MultiViewAdapter inner, String name, int itemWidth, int fullWidth, boolean visible) {
        super(inner, null);
        this.name = name;
        this.itemWidth = itemWidth;
        this.fullWidth = fullWidth;
        this.visible = visible;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Type 1 rows are categories (MultiViewAdapter's games list).
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params != null) {
            params.width = getItemViewType(position) == 1 ? fullWidth : itemWidth;
            holder.itemView.setLayoutParams(params);
        }
    }
}
