/*
 * Shows one row for each phone number in the array given at construction, so the row count equals
 * the array length. Each bound row shows the number formatted for the row's context, while its
 * click listener receives the holder and the raw number. The listener and handler are packed into
 * an event dispatcher that every new holder receives.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import messages.messenger.messages.R;

public final class ContactPhoneAdapter extends RecyclerView.Adapter {
	public final Context context;
	public final DialogBuilder listener;
	public final Callback handler;
	public final String[] phones;

	public ContactPhoneAdapter(final Context context, final DialogBuilder listener, final Callback handler, final String[] phones) {
		this.context = context;
		this.listener = listener;
		this.handler = handler;
		this.phones = phones;
	}

	@Override
	public final int getItemCount() {
		return this.phones.length;
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		final NumberViewHolder numberViewHolder = (NumberViewHolder) holder;
		// The raw string goes to the click action; only the displayed text is formatted.
		final String s = this.phones[position];
		numberViewHolder.numberView.setText(AddressNormalizer.format(numberViewHolder.itemView.getContext(), s));
		numberViewHolder.itemView.setOnClickListener(new ClickActionListener(12, numberViewHolder, s));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
		// Inflates against the parent for layout params without attaching the view, because
		// RecyclerView attaches rows itself; requireNonNull throws if inflation returns null.
		return new NumberViewHolder(Objects.requireNonNull(LayoutInflater.from(this.context).inflate(R.layout.listitem_contactphone, viewGroup, false)), new EventDispatcher(8, this.listener, this.handler));
	}
}
