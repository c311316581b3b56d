package unnamed;

import android.view.View;

/** A wallpaper tile of a grid: its view. */
public final class WallpaperHolder {
    public final View view;

    public WallpaperHolder(View view) {
        this.view = view;
    }
}
