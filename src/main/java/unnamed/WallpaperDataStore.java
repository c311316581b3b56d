package unnamed;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import messages.messenger.messages.R;

/**
 * The wallpaper of one conversation (address; "" for all chats, which a chat without its own takes):
 * type 0 the built-in one, above 0 a catalogue wallpaper (its id, mode + position), CUSTOM_IMAGE or
 * CUSTOM_VIDEO one the user picked; or a plain colour when colorHex ("0x" + hex ARGB) is set.
 */
public final class WallpaperDataStore {
    public static final int CUSTOM_IMAGE = -1;
    public static final int CUSTOM_VIDEO = -2;
    /** The wallpapers read so far, by address. */
    public static final Map wallpapers = new HashMap();
    /** The catalogue (SettingsWallpaperActivity loads it): how many wallpapers each mode (its first id) has. */
    public static final Map<Integer, Integer> counts = new LinkedHashMap<>();
    public final String address;
    public final int type;
    public final String colorHex;

    public WallpaperDataStore(String address, int type, String colorHex) {
        this.address = address;
        this.type = type;
        this.colorHex = colorHex;
    }

    public boolean isColor() {
        return colorHex != null && colorHex.startsWith("0x");
    }

    public boolean isCustom() {
        return type < 0;
    }

    public boolean isVideo() {
        return type == CUSTOM_VIDEO || WallpaperUri.isInGroup(type, 1500);
    }

    /** The image or video file of this wallpaper (it may not exist); null for the built-in one. */
    public File getFile(Context context) {
        if (type < 0) {
            return WallpaperUri.fileFor(context, address);
        }
        return type > 0 ? WallpaperUri.fileFor(context, WallpaperUri.getPath(type, context.getString(R.string.ui_mode), false)) : null;
    }
}
