package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

/** The search row of a list: its content view and the search field (DispatchClickListener 11 clears it). */
public final class SearchViewHolder extends RecyclerView.ViewHolder {
    public final View contentView;
    public final EditText searchInput;

    public SearchViewHolder(View itemView, View contentView, EditText searchInput) {
        super(itemView);
        this.contentView = contentView;
        this.searchInput = searchInput;
    }
}
