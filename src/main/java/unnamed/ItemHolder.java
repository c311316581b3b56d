package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** View holder of a menu row (ActionClickListener kind 0). */
public final class ItemHolder extends RecyclerView.ViewHolder {
    public final View view;

    public ItemHolder(View view) {
        super(view);
        this.view = view;
    }
}
