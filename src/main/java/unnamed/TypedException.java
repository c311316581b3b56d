/*
 * Message-only exception type that passes its text to MessageException.
 */
package unnamed;

public final class TypedException extends MessageException {
    public TypedException(String message) {
        super(message);
    }
}
