package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row whose views the adapter looks up itself. */
public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public ListItemViewHolder(View itemView) {
        super(itemView);
    }
}
