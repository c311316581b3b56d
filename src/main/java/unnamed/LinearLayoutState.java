/*
 * Holds cursor state while a RecyclerView linear layout is being filled. position is the next item
 * to lay out, and itemDirection is the step taken after each view. nextViewFromScrap draws views
 * from scrapList when it is set, and otherwise from the Recycler. In scrap mode it advances
 * position through moveToNearestPosition, which sets position to -1 once no scrapped view is left
 * ahead.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class LinearLayoutState {
    public boolean ready;

    // Moves the position to the nearest scrapped view ahead in the item direction, or -1 if none.
    public final void moveToNearestPosition(View view) {
        View closest = null;
        int bestDistance = Integer.MAX_VALUE;
        int size = this.scrapList.size();
        for (int i = 0; i < size; i++) {
            View itemView = ((RecyclerView.ViewHolder) this.scrapList.get(i)).itemView;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (itemView != view && !layoutParams.isItemRemoved()) {
                // Multiplying by itemDirection makes views ahead positive in either direction.
                // Example: position 5, direction -1, scrapped views at 3 and 7 give distances 2
                // and -2, so 3 is chosen.
                int distance = (layoutParams.getViewLayoutPosition() - this.position) * this.itemDirection;
                if (distance >= 0 && distance < bestDistance) {
                    closest = itemView;
                    // A distance of 0 cannot be beaten, so the search stops early.
                    if (distance == 0) {
                        break;
                    }
                    bestDistance = distance;
                }
            }
        }
        if (closest == null) {
            this.position = -1;
        } else {
            this.position = ((RecyclerView.LayoutParams) closest.getLayoutParams()).getViewLayoutPosition();
        }
    }

    public int offset;
    public int available;
    public int position;
    public int itemDirection;
    public int layoutDirection;
    public int scrollingOffset;
    public int extra;
    public int startLine;
    public int endLine;
    public List scrapList;
    public boolean infinite;

    public final View nextViewFromScrap(RecyclerView.Recycler recycler) {
        List list = this.scrapList;
        // With a scrap list set the Recycler is never asked, and null is returned when no live
        // scrapped view sits at position.
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                View view = ((RecyclerView.ViewHolder) this.scrapList.get(i)).itemView;
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                if (!layoutParams.isItemRemoved() && this.position == layoutParams.getViewLayoutPosition()) {
                    moveToNearestPosition(view);
                    return view;
                }
            }
            return null;
        }
        // Outside scrap mode the position simply steps by one item in the layout direction.
        View view = recycler.getViewForPosition(this.position);
        this.position += this.itemDirection;
        return view;
    }
}
