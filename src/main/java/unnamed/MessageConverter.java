/*
 * A single-method contract turning a RawMessage into a ConvertedMessage.
 */
package unnamed;

public interface MessageConverter {
    ConvertedMessage convert(RawMessage message);
}
