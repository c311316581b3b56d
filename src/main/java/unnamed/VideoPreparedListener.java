package unnamed;

import android.media.MediaPlayer;

import com.soltetix.messenger.chat.MmsDetailActivity;

/** The MMS video is ready: it starts and the play button follows. */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MmsDetailActivity activity;

    public VideoPreparedListener(MmsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
        activity.updatePlayButton();
    }
}
