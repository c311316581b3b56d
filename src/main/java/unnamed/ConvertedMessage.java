package unnamed;

/** A message after conversion. */
public interface ConvertedMessage {
}
