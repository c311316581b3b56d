package unnamed;

import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.ChatMessagesFragment;
import com.soltetix.messenger.utils.ConversationContactCache;

/**
 * Kind 2: the contact found for the chat's phone number (name, photo Uri, number), or nulls when
 * none was found or the lookup was not allowed. It fills the contact and the title, then looks
 * the contact up on Telegram.
 */
public final class ConversationLoadedCallback implements TripleCallback {
    public final ChatActivity activity;
    public final int kind;

    public ConversationLoadedCallback(ChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object name, Object photoUri, Object number) {
        ChatActivity activity = this.activity;
        if (name != null) {
            activity.contact = new ConversationContactCache.Contact(activity.address, (String) name, (String) photoUri);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setTitle((String) name);
            }
            ChatMessagesFragment fragment = activity.getMessagesFragment();
            if (fragment != null) {
                fragment.setContact(activity.contact);
            }
        }
        activity.loadTelegramUser(0);
        // With Telegram off, a known contact gets the free-messages banner under its own id.
        if (name != null && !activity.getAppInstance().getTelegram().isEnabled()) {
            activity.inviteId = activity.address.hashCode() & 0xffffffffL;
            activity.showInviteBanner();
        }
        return UnitValue.INSTANCE;
    }
}
