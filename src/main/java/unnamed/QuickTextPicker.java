package unnamed;

import androidx.appcompat.app.AlertDialog;

import com.soltetix.messenger.BaseActivity;

import messages.messenger.messages.R;

/** The quick texts for a conversation (the stock replies): picking one hands it to the callback. */
public final class QuickTextPicker {
    public final ChatActivityRef conversation;

    public QuickTextPicker(ChatActivityRef conversation) {
        this.conversation = conversation;
    }

    public void show(BaseActivity activity, Callback onPick) {
        String[] texts = activity.getResources().getStringArray(R.array.chat_quickReplies);
        new AlertDialog.Builder(activity).setTitle(AddressNormalizer.displayName(activity, conversation.address))
                .setItems(texts, (dialog, which) -> onPick.invoke(texts[which])).show();
    }
}
