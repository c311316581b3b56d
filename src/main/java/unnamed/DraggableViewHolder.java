package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of a list that can be dragged into a new order. */
public class DraggableViewHolder extends RecyclerView.ViewHolder {
    public DraggableViewHolder(View itemView) {
        super(itemView);
    }
}
