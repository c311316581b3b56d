package unnamed;

/** A search field with a microphone button: what the button starts. */
public final class VoiceSearchHolder {
    public Action voiceAction;
}
