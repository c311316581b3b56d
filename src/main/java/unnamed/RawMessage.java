package unnamed;

/** A message before conversion. */
public interface RawMessage {
}
