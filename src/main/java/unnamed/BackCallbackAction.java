/*
 * Walks a dispatcher's callback list from the end toward the start and stops at the first enabled
 * callback, so it finds the last enabled entry. Kind 0 stores that entry in the dispatcher's c
 * field, or null when no callback is enabled. Every kind returns the unit value.
 */
package unnamed;

import java.util.ListIterator;
import kotlin.jvm.internal.Lambda;

public final class BackCallbackAction extends Lambda<Object> implements Callback {
	public final int kind;
	public final androidx.activity.b dispatcher;

	public BackCallbackAction(final androidx.activity.b dispatcher, final int kind) {
		// The 1 declares this as a one-argument Kotlin function.
		super(1);
		this.kind = kind;
		this.dispatcher = dispatcher;
	}

	@Override
	public final Object invoke(Object obj) {
		final UnitValue unitValue = UnitValue.INSTANCE;
		final Object o = dispatcher;
		switch (kind) {
			case 0:
				final CallbackDeque callbacks = ((androidx.activity.b) o).b;
				// Starting the iterator at the size places it after the last element, so each call
				// to previous moves toward the start of the list.
				final ListIterator listIterator = callbacks.listIterator(callbacks.size());
				Object previous;
				// last enabled callback, or null
				while (true) {
					previous = null;
					if (!listIterator.hasPrevious())
						break;
					previous = listIterator.previous();
					if (((BackCallback) previous).enabled) {
						break;
					}
				}
				((androidx.activity.b) o).c = (BackCallback) previous;
				return unitValue;

			default:
				final CallbackDeque pending = ((androidx.activity.b) o).b;
				final ListIterator listIterator2 = pending.listIterator(pending.size());
				while (true) {
					obj = null;
					if (!listIterator2.hasPrevious())
						break;
					obj = listIterator2.previous();
					if (((BackCallback) obj).enabled) {
						break;
					}
				}
				break;
		}
		return unitValue;
	}
}
