package unnamed;

import android.net.Uri;

/** The part of a chat screen that records and plays back a voice message before it is sent. */
public interface ChatComposer {
    void playAudio(Object message, String mimeType, Uri uri);

    void updateProgress(int progress);
}
