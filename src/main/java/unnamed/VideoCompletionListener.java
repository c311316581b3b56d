package unnamed;

import android.media.MediaPlayer;

import com.soltetix.messenger.chat.MmsDetailActivity;

/** The MMS video ended (kind 1): the play button shows play again. */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MmsDetailActivity activity;
    public final int kind;

    public VideoCompletionListener(MmsDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        activity.updatePlayButton();
    }
}
