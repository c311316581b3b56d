package unnamed;

/** The voice-message player; its listener hears about playback of the message it was given (TaskDispatcher2 kind 25). */
public final class AudioPlayer {
    public MessageListener listener;

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }
}
