package unnamed;

import android.net.Uri;

/** One wallpaper of a grid: where its image is. */
public final class WallpaperItem {
    public final Uri uri;

    public WallpaperItem(Uri uri) {
        this.uri = uri;
    }
}
