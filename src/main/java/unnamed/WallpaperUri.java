package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.Locale;

import messages.messenger.messages.R;

/**
 * The chats' wallpapers: the catalogue's images (by id, for the light or dark ui mode, full size
 * or thumbnail; from the server the remote config names) and the files they and the chats' own
 * wallpapers are kept in (files/wallpapers).
 */
public final class WallpaperUri {
    /** A file in files/wallpapers: a chat's own wallpaper (by address, "" for all chats) or a catalogue image (getPath). */
    public static File fileFor(Context context, String name) {
        File directory = new File(context.getFilesDir(), "wallpapers");
        directory.mkdirs();
        return new File(directory, name.isEmpty() ? "all" : name.replaceAll("[^0-9A-Za-z+._-]", "_"));
    }

    /** The file name of a catalogue image. */
    public static String getPath(int wallpaperId, String uiMode, boolean thumbnail) {
        return String.format(Locale.ROOT, "wallpaper%d_%s%s.jpg", wallpaperId, uiMode, thumbnail ? "_thumb" : "");
    }

    /** Where a catalogue image is downloaded from (for the context's ui mode). */
    public static String getWallpaperUrl(Context context, int wallpaperId, boolean thumbnail) {
        return AppContextHolder.getString("urlWallpapers") + getPath(wallpaperId, context.getString(R.string.ui_mode), thumbnail);
    }

    /** A catalogue id is in the group (mode) that starts at group: the 500 ids from there. */
    public static boolean isInGroup(int wallpaperId, int group) {
        return wallpaperId >= group && wallpaperId < group + 500;
    }

    /** What a grid tile shows while its image loads. */
    public static Drawable placeholder(Context context) {
        return new ColorDrawable(context.getColor(R.color.wallpaper_placeholder));
    }
}
