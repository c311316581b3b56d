package unnamed;

import android.text.Editable;

import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.ChatInputFragment;

/**
 * Results for the chat input, by kind: 0 a quick text, put into the input at the cursor; 1 a chat
 * colour index (ColorPickerDialog), kept for the chat as the panel's colour popup keeps it.
 */
public final class InputFragmentCallback implements Callback {
    public final ChatInputFragment fragment;
    public final int kind;

    public InputFragmentCallback(ChatInputFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (kind == 0) {
            if (fragment.getInputField() != null) {
                Editable text = fragment.getInputField().getText();
                int start = Math.max(0, fragment.getInputField().getSelectionStart());
                text.replace(start, Math.max(start, fragment.getInputField().getSelectionEnd()), (String) value);
            }
        } else if (fragment.getActivity() instanceof ChatActivity && fragment.getView() != null) {
            ChatActivity chat = (ChatActivity) fragment.getActivity();
            new ActionTask(chat.getAppInstance(), chat, fragment.getView(), 2).invoke(value);
        }
        return UnitValue.INSTANCE;
    }
}
