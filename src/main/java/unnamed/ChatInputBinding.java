/*
 * Holds the chat input bar's views as final fields, each stored from the constructor argument of
 * the same name, with no checks.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltetix.messenger.utils.ImeEditText;

/** The views of layout fragment_chat_input, looked up by ChatInputFragment. */
public final class ChatInputBinding {
    public final LinearLayout root;
    public final LinearLayout banner;
    public final TextView readOnlyText;
    /**
     * ChatCallback kind 3 switches sendButton to the scheduled icon.
     */
    public final ImageButton attachButton, stickerButton, voiceButton, sendButton, actionButton;
    public final ImeEditText inputField;

    /**
     * The parameters are in a different order from the fields: inputField comes between
     * stickerButton and voiceButton, so callers must follow this order.
     */
    public ChatInputBinding(LinearLayout root, LinearLayout banner, TextView readOnlyText, ImageButton attachButton, ImageButton stickerButton,
            ImeEditText inputField, ImageButton voiceButton, ImageButton sendButton, ImageButton actionButton) {
        this.root = root;
        this.banner = banner;
        this.readOnlyText = readOnlyText;
        this.attachButton = attachButton;
        this.stickerButton = stickerButton;
        this.inputField = inputField;
        this.voiceButton = voiceButton;
        this.sendButton = sendButton;
        this.actionButton = actionButton;
    }
}
