package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A list adapter that an AdapterOwner refreshes (ActionDispatcher kind 11). */
public abstract class ItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
