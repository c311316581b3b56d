package unnamed;

/** Hears about the playback of a voice message (set on an AudioPlayer for the row that shows it). */
public interface MessageListener {
}
