/*
 * Keeps one MediaPlayer per surface lifetime in a field shared by the callbacks. surfaceCreated
 * builds the player and prepares it asynchronously, and the prepared listener starts it.
 * surfaceDestroyed releases it.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.chat.ChatActivity;

import java.io.File;

/** Plays a chat's video wallpaper silently and in a loop on the background surface while it exists. */
public final class VideoWallpaperCallback implements SurfaceHolder.Callback {
    public final ChatActivity activity;
    public final File file;
    public final int kind;
    private MediaPlayer player;

    public VideoWallpaperCallback(ChatActivity activity, File file, int kind) {
        this.activity = activity;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            player = new MediaPlayer();
            player.setDataSource(file.getAbsolutePath());
            player.setDisplay(holder);
            player.setLooping(true);
            player.setVolume(0f, 0f);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            // A failed setup is only logged. The partly set-up player stays in the field and is
            // released when the surface is destroyed.
            AppHelpers.logException("ChatActivity.updateBackground", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.release();
            // Clearing the field keeps a later destroy from releasing the same player twice.
            player = null;
        }
    }
}
