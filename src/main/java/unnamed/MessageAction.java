/*
 * Runs one action on a message, chosen by kind when the object is made, so one record and context
 * can back several menu rows. invoke returns UnitValue.INSTANCE for every kind.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.db.Provider;

/**
 * Message actions, by kind: 1 sends a scheduled message now, 2 opens its conversation, 3 copies
 * its text, 4 deletes it.
 */
public final class MessageAction implements Action {
    public final Context context;
    public final MessageRecord message;
    public final int kind;

    public MessageAction(Context context, MessageRecord message, int kind) {
        this.context = context;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // The stored row's date is set to now before sending, and then
            // MessageSender.sendMessage sends the record and marks it sent.
            case 1: {
                ContentValues values = new ContentValues(1);
                values.put("date", System.currentTimeMillis());
                context.getContentResolver().update(ContentUris.withAppendedId(Provider.MESSAGES_URI, message.id), values, null, null);
                MessageSender.sendMessage(message, context);
                break;
            }
            case 2: {
                Bundle bundle = new Bundle();
                bundle.putLong("com.soltetix.messenger.chat.EXTRA_THREAD_ID", message.threadId);
                // Because of the cast, kind 2 needs a BaseActivity as its context. The thread id
                // travels as an extra beside the address.
                BaseActivity.openChat((BaseActivity) context, message.address, bundle, 0);
                break;
            }
            case 3:
                new CopyAction(context, message.body, 2).invoke();
                break;
            // Every kind other than 1, 2 and 3 deletes the message's row by id, not only kind 4.
            default:
                context.getContentResolver().delete(ContentUris.withAppendedId(Provider.MESSAGES_URI, message.id), null, null);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
