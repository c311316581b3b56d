package unnamed;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import messages.messenger.messages.R;

/** Shows a contact: its name in a title, its photo (round) or the default avatar in an image. */
public final class ContactViews {

    /** title may be null (avatar only); number names the contact when there is no name. */
    public static void bindContact(TextView title, ImageView avatar, String name, String number, String photoUri, Object unused) {
        if (title != null) {
            title.setText(name != null ? name : number);
        }
        if (avatar != null) {
            if (photoUri != null) {
                Glide.with(avatar).load(Uri.parse(photoUri)).circleCrop().into(avatar);
            } else {
                avatar.setImageResource(R.drawable.avatar_default);
            }
        }
    }
}
