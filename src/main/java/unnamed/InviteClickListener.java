package unnamed;

import android.view.View;

import com.soltetix.messenger.chat.ChatActivity;

import java.util.ArrayList;

/**
 * The buttons of the chat's Telegram banners. kind 0 invites the contact, 1 closes the invite
 * banner, 2 ("next", then the Telegram sign-in) and 3 close the free-messages banner. Each marks the banner's id as shown so
 * it does not come back: shownIds is the invite list or the free-messages list.
 */
public final class InviteClickListener implements View.OnClickListener {
    public final ArrayList shownIds;
    public final ChatActivity activity;
    public final int kind;

    public InviteClickListener(ChatActivity activity, ArrayList shownIds) {
        this(shownIds, activity, 0);
    }

    public InviteClickListener(ArrayList shownIds, ChatActivity activity, int kind) {
        this.shownIds = shownIds;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ChatActivity activity = this.activity;
        shownIds.add(activity.inviteId);
        if (kind < 2) {
            activity.getAppInstance().getPrefs().setShownContacts(shownIds);
        } else {
            StringBuilder ids = new StringBuilder();
            for (Object id : shownIds) {
                ids.append(ids.length() > 0 ? "," : "").append(id);
            }
            activity.getAppInstance().getPrefs().sharedPreferences.edit().putString("telegramShownContactIds", ids.toString()).apply();
        }
        if (kind == 0) {
            new ActionCallback(activity, 6).invoke();
        } else if (kind == 2) {
            // Free messages need Telegram: the chat leads to its sign-in.
            activity.onTelegramRequired();
        }
        activity.showNextInlineView(true);
    }
}
