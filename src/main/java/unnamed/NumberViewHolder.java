/*
 * RecyclerView row holder for a number entry: it keeps the row view, its EventDispatcher listener
 * and the textView_number TextView, found once on creation.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import messages.messenger.messages.R;

public final class NumberViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
	public final View itemView;
	public final EventDispatcher listener;
	public final TextView numberView;

	public NumberViewHolder(View itemView, EventDispatcher listener) {
		super(itemView);
		this.itemView = itemView;
		this.listener = listener;
		numberView = (TextView) itemView.findViewById(R.id.textView_number);
	}
}
