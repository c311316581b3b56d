package unnamed;

import android.net.Uri;

/** One sticker of a set: where its medium and large images are fetched from. */
public final class Sticker {
    public final Uri mediumUri;
    public final Uri largeUri;

    public Sticker(Uri mediumUri, Uri largeUri) {
        this.mediumUri = mediumUri;
        this.largeUri = largeUri;
    }
}
