package unnamed;

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.chat.ChatActivity;

import java.util.List;

import ezvcard.Ezvcard;
import ezvcard.VCard;

/**
 * Contacts (vCards) shared into a chat. Without the default-SMS role they wait in items while the
 * role is requested (reqCode; -1 asks nothing); then they are sent, all in one message when
 * sendAll is set, else one message each.
 */
public final class PendingShare {
    public List items;
    public boolean sendAll;

    public void dispatch(ChatActivity activity, List contacts, boolean sendAll, int reqCode) {
        if (!AppHelpers.getApp(activity).isDefaultSmsApp()) {
            if (reqCode != -1) {
                items = contacts;
                this.sendAll = sendAll;
                AppHelpers.getApp(activity).requestDefaultSmsApp(activity, reqCode);
            }
            return;
        }
        if (sendAll) {
            activity.sendMessage(null, "text/x-vcard", Ezvcard.write((List<VCard>) contacts).go().getBytes());
        } else {
            for (Object contact : contacts) {
                activity.sendPending(contact);
            }
        }
    }
}
