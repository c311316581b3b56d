/*
 * Applies a result delivered to the chat screen according to the kind fixed at construction, then
 * returns the Kotlin unit value the callback interface needs. Any kind other than 0, 3 or 5 does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.ChatInputFragment;
import com.soltetix.messenger.utils.ConversationContactCache;

import java.text.DateFormat;

import messages.messenger.messages.R;

/**
 * Results for the chat screen, by kind: 0 a quick reply picked (sent at once), 3 a scheduled send
 * time picked, 5 the display name found for a non-phone address.
 */
public final class ChatCallback implements Callback {
    public final ChatActivity activity;
    public final int kind;

    public ChatCallback(ChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        ChatActivity activity = this.activity;
        switch (kind) {
            case 0:
                // The picked text is sent straight away, with no chance to edit it in the input
                // field.
                activity.forEachRecipient((String) value);
                break;
            case 3: {
                // The value must be a Long. DateFormat.format reads it as milliseconds since the
                // epoch.
                activity.scheduledTime = (Long) value;
                activity.binding.scheduledText.setText(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                        .format(activity.scheduledTime));
                activity.binding.scheduledLayout.setVisibility(View.VISIBLE);
                ChatInputFragment inputFragment = activity.getInputFragment();
                // The input fragment or its views may not exist yet. In that case the icon change
                // is skipped, but the time is still kept.
                if (inputFragment != null && inputFragment.binding != null) {
                    inputFragment.binding.sendButton.setImageResource(R.drawable.ic_scheduled);
                }
                // Mode 1 brings the soft keyboard back after the picker closes.
                activity.setMode(1);
                break;
            }
            case 5:
                // If no name was found, or the screen has no action bar, the cached contact and
                // the title stay unchanged.
                if (value != null && activity.getSupportActionBar() != null) {
                    activity.contact = new ConversationContactCache.Contact(activity.address, (String) value, null);
                    activity.getSupportActionBar().setTitle((String) value);
                }
                break;
        }
        return UnitValue.INSTANCE;
    }
}
