/*
 * Handles the chat options panel's buttons that leave for another screen or act on the whole
 * thread, choosing by kind. Every kind closes the panel through toggleMenu first. Most kinds start
 * an activity keyed by the chat's address or thread id. Kind 2 opens a search action mode driven
 * by the panel fragment. Any kind above 4 takes the clear-chat branch.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.ChatMenuFragment;
import com.soltetix.messenger.chat.FavouritesActivity;
import com.soltetix.messenger.chat.MmsDetailActivity;
import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.main.SettingsRingtoneActivity;

import messages.messenger.messages.R;

/**
 * Buttons of the chat options panel, by kind: 0 call, 1 this contact's ringtone, 2 search in the
 * chat, 3 favourite messages, 4 the chat's media, 5 clear the chat (after asking).
 */
public final class ChatMenuClickListener implements View.OnClickListener {
    public final ChatActivity activity;
    public final ChatMenuFragment fragment;
    public final int kind;

    public ChatMenuClickListener(ChatActivity activity, ChatMenuFragment fragment, int kind) {
        this.activity = activity;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ChatActivity activity = this.activity;
        // The panel closes before anything else, even when the clear-chat dialog is later
        // cancelled.
        activity.toggleMenu();
        switch (kind) {
            case 0:
                // ACTION_DIAL only puts the number into the dialer; the user still places the
                // call.
                activity.startExternalActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.address)), null);
                AppHelpers.logEvent(activity, App.AnalyticsEvent.DialNumber);
                break;
            case 1:
                activity.startActivity(new Intent(activity, SettingsRingtoneActivity.class).putExtra(SettingsRingtoneActivity.EXTRA_ADDRESS, activity.address));
                break;
            case 2:
                // The panel fragment serves as the action-mode callback for the search bar.
                activity.startSupportActionMode(fragment);
                break;
            case 3:
                // Favourites are looked up by thread id, not by address.
                activity.startActivity(new Intent(activity, FavouritesActivity.class).putExtra("thread_id", activity.chatId));
                break;
            case 4:
                // The conversation's newest message with an attachment; none, nothing opens.
                java.util.List<MessageRecord> messages = activity.getMessagesFragment() != null
                        ? activity.getMessagesFragment().adapter.messages : java.util.Collections.emptyList();
                // The scan stops at the first match from the end. For example, with attachments at
                // positions 2 and 7 of 10 messages, the message at position 7 opens.
                for (int i = messages.size() - 1; i >= 0; i--) {
                    if (messages.get(i).hasAttachment()) {
                        activity.startActivity(new Intent(activity, MmsDetailActivity.class).putExtra(MmsDetailActivity.EXTRA_NUMBER, activity.address)
                                .putExtra(MmsDetailActivity.MESSAGE_ID, messages.get(i).id));
                        break;
                    }
                }
                break;
            default:
                new AlertDialog.Builder(activity).setTitle(R.string.chat_clearChat_title).setMessage(R.string.chat_clearChat_text)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(R.string.chat_clearChat, (dialog, which) -> {
                            // With chatId 0 there is no thread to delete, so nothing happens.
                            // Otherwise the whole thread is deleted through the provider's thread
                            // URI with that id.
                            if (activity.chatId != 0L) {
                                activity.getContentResolver().delete(ContentUris.withAppendedId(Provider.THREADS_URI, activity.chatId), null, null);
                            }
                        }).show();
                break;
        }
    }
}
