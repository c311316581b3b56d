package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The games tab list: the categories and their games from inner, each category row as wide as
 * the list (fullWidth) and each game cell itemWidth wide. name labels the list in the logs;
 * visible says whether the tab is on screen.
 */
public final class GamesTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MultiViewAdapter inner;
    public final String name;
    public final int itemWidth;
    public final int fullWidth;
    public boolean visible;

    public GamesTabAdapter(MultiViewAdapter inner, String name, int itemWidth, int fullWidth, boolean visible) {
        this.inner = inner;
        this.name = name;
        this.itemWidth = itemWidth;
        this.fullWidth = fullWidth;
        this.visible = visible;
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        inner.onBindViewHolder(holder, position);
        // Type 1 rows are categories (MultiViewAdapter's games list).
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params != null) {
            params.width = getItemViewType(position) == 1 ? fullWidth : itemWidth;
            holder.itemView.setLayoutParams(params);
        }
    }
}
