/*
 * Handles a tap on one telephone of a contact card. The activity comes from the bound view's
 * context, not from the clicked view. Kind 0 fills the dialer with a tel: URI, and any other kind
 * opens a chat with the number.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.soltetix.messenger.BaseActivity;

import ezvcard.property.Telephone;

/** A phone of a received contact card: kind 0 dials it, 1 opens a chat with it. */
public final class PhoneActionListener implements View.OnClickListener {
    public final View view;
    public final Telephone telephone;
    public final int kind;

    public PhoneActionListener(View view, Telephone telephone, int kind) {
        this.view = view;
        this.telephone = telephone;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // This assumes the stored view lives in a BaseActivity; any other context fails the cast.
        BaseActivity activity = (BaseActivity) view.getContext();
        if (kind == 0) {
            // ACTION_DIAL only fills in the number; the user still has to place the call.
            activity.startExternalActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone.getText())), null);
        } else {
            BaseActivity.openChat(activity, telephone.getText(), null, 0);
        }
    }
}
