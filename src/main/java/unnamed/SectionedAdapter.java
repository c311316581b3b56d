package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter shown through another, so that a subclass can add to it (fast-scroll sections,
 * cell widths): the rows, their types and ids are the inner adapter's. onQuery hears the text the
 * list is to be filtered by.
 */
public class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final RecyclerView.Adapter inner;
    public final Callback onQuery;

    public SectionedAdapter(RecyclerView.Adapter inner, Callback onQuery) {
        this.inner = inner;
        this.onQuery = onQuery;
        setHasStableIds(inner.hasStableIds());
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
    public long getItemId(int position) {
        return inner.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        inner.onBindViewHolder(holder, position);
    }
}
