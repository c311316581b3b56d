/*
 * Writes one bitmap to two wallpaper files in turn. It returns TRUE when both compress and FALSE
 * when a compression fails, and it throws on I/O errors. WallpaperUri.fileFor turns each name into
 * a file.
 */
package unnamed;

import android.graphics.Bitmap;

import com.soltetix.messenger.wallpaper.WallpaperPreviewActivity;

import java.io.FileOutputStream;
import java.io.IOException;

/** Saves a catalogue wallpaper the preview shows (kind 3), as JPEG, under its path for both ui modes. */
public final class BitmapTask implements Action {
    public final WallpaperPreviewActivity activity;
    public final String path;
    public final String otherPath;
    public final Bitmap bitmap;
    public final int kind;

    public BitmapTask(WallpaperPreviewActivity activity, String path, String otherPath, Bitmap bitmap, int kind) {
        this.activity = activity;
        this.path = path;
        this.otherPath = otherPath;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // otherPath is written first; if its compression fails, path is not written at all.
        for (String name : new String[] {otherPath, path}) {
            try (FileOutputStream out = new FileOutputStream(WallpaperUri.fileFor(activity, name))) {
                // Quality 90 of 100; try-with-resources closes the stream even on the early
                // return.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    return Boolean.FALSE;
                }
            } catch (IOException e) {
                // The IOException is rethrown unchecked because invoke declares no checked
                // exceptions.
                throw new IllegalStateException(e);
            }
        }
        return Boolean.TRUE;
    }
}
