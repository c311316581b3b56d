/*
 * Turns a tap on a message row's action into its effect: kind 2 opens a date-time picker for that
 * message, and every other kind flips the message's favourite flag in the messages provider.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;

import com.soltetix.messenger.db.Provider;

/** Message actions on a row: kind 2 picks a new time for a scheduled message, 3 likes or unlikes it. */
public final class HolderAction implements Action {
    public final MessageViewHolder holder;
    public final MessageRecord message;
    public final int kind;

    public HolderAction(MessageViewHolder holder, MessageRecord message, int kind) {
        this.holder = holder;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Context context = holder.itemView.getContext();
        // The picker cannot go earlier than now and starts at the message's current time; the
        // chosen time goes to EventDispatcher kind 19 along with the holder and the message.
        if (kind == 2) {
            DateTimePickerDialog dialog = new DateTimePickerDialog(context, message.address);
            dialog.pickerView.setMinDate(System.currentTimeMillis());
            dialog.setTime(message.date);
            dialog.onSet(new EventDispatcher(19, holder, message));
        } else {
            ContentValues values = new ContentValues(1);
            values.put("favourite", !message.favourite);
            context.getContentResolver().update(ContentUris.withAppendedId(Provider.MESSAGES_URI, message.id), values, null, null);
        }
        return UnitValue.INSTANCE;
    }
}
