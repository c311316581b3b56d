package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soltetix.messenger.sticker.StickerSet;

/** Shows sticker position of a set in an image: the medium image in lists, else the large one. */
public final class StickerImageBinder {

    public static void bind(ImageView view, StickerSet set, int position, boolean medium) {
        Sticker sticker = (Sticker) set.getStickers().get(position);
        Glide.with(view).load(medium ? sticker.mediumUri : sticker.largeUri).into(view);
    }
}
