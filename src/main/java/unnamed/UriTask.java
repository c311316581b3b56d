/*
 * Copies the content at the uri, read through the content resolver, into the wallpaper file for
 * the activity's number, overwriting that file. It returns true when the copy finishes.
 */
package unnamed;

import android.net.Uri;

import com.soltetix.messenger.wallpaper.WallpaperPreviewActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies the video the user picked (kind 1) into the file of the preview's chat wallpaper. */
public final class UriTask implements Action {
    public final WallpaperPreviewActivity activity;
    public final Uri uri;
    public final int kind;

    public UriTask(WallpaperPreviewActivity activity, Uri uri, int kind) {
        this.activity = activity;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(WallpaperUri.fileFor(activity, activity.number))) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return Boolean.TRUE;
        } catch (IOException e) {
            // An I/O failure becomes an unchecked exception, so the caller never gets a false
            // result. Try-with-resources closes both streams either way.
            throw new IllegalStateException(e);
        }
    }
}
