package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soltetix.messenger.chat.ChatActivity;

/** The conversation a chat head stands for: its thread, its address and the contact's name and photo. */
public final class Conversation {
    public final long threadId;
    public final String address;
    public final String name;
    public final String photoUri;

    public Conversation(long threadId, String address, String name, String photoUri) {
        this.threadId = threadId;
        this.address = address;
        this.name = name;
        this.photoUri = photoUri;
    }

    /** The intent that opens the conversation's chat. */
    public static Intent createChatIntent(Conversation chat, Context context) {
        return new Intent(context, ChatActivity.class).setData(Uri.parse("smsto:" + chat.address))
                .putExtra("com.soltetix.messenger.chat.EXTRA_THREAD_ID", chat.threadId);
    }
}
