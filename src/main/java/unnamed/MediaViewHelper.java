package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Shows an attachment's image bytes in an image view. */
public final class MediaViewHelper {
    public static void setImage(ImageView view, MessagePart part) {
        Glide.with(view).load(part.data).into(view);
    }
}
