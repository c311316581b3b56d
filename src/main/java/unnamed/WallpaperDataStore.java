package unnamed;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The wallpaper of one conversation (address): type 0 none, 1 an image file, 2 a video file; or a
 * plain colour when colorHex ("0x" + hex RGB) is set.
 */
public final class WallpaperDataStore {
    /** The wallpapers read so far, by address. */
    public static final Map wallpapers = new HashMap();
    public final String address;
    public final int type;
    public final String colorHex;

    public WallpaperDataStore(String address, int type, String colorHex) {
        this.address = address;
        this.type = type;
        this.colorHex = colorHex;
    }

    public boolean isColor() {
        return colorHex != null;
    }

    public boolean isVideo() {
        return type == 2;
    }

    /** The image or video file of this wallpaper (it may not exist). */
    public File getFile(Context context) {
        return WallpaperUri.fileFor(context, address);
    }
}
