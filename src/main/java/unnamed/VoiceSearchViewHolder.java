package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The list row holding the search field. */
public final class VoiceSearchViewHolder extends RecyclerView.ViewHolder {
    public VoiceSearchViewHolder(View itemView) {
        super(itemView);
    }
}
