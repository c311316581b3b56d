package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row whose views the adapter looks up itself. */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
