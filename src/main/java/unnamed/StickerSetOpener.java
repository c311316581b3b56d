/*
 * Starts StickerSetActivity from a chat and passes the set id as an extra, unless the id is -1.
 */
package unnamed;

import android.content.Intent;

import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.sticker.StickerSetActivity;

/** Opens sticker set setId from the chat; a set id of -1 opens nothing. */
public final class StickerSetOpener implements Runnable {
    public final ChatActivity activity;
    public final long setId;
    public final int kind;

    public StickerSetOpener(ChatActivity activity, long setId, int kind) {
        this.activity = activity;
        this.setId = setId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // -1 means there is no set, so nothing opens. Any other value is passed on as it is.
        if (setId != -1) {
            activity.startActivity(new Intent(activity, StickerSetActivity.class).putExtra("StickerSetActivity.EXTRA_STICKER_SET_ID", setId));
        }
    }
}
