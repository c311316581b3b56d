/*
 * Puts the text on the clipboard as plain text with no label and shows the same copied toast
 * whatever the kind is.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import messages.messenger.messages.R;

/** Copies text (kind 0 a one-time code, 1 a link, 2 a message's text) to the clipboard. */
public final class CopyAction implements Action {
    public final Context context;
    public final String text;
    public final int kind;

    public CopyAction(Context context, String text, int kind) {
        this.context = context;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // getSystemService with the class returns the ClipboardManager directly, so no cast is
        // needed.
        context.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(null, text));
        Toast.makeText(context, R.string.chat_message_copied, Toast.LENGTH_SHORT).show();
        return UnitValue.INSTANCE;
    }
}
