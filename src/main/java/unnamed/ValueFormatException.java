package unnamed;

import freemarker.core.TemplateValueFormatException;

/** A value the format cannot print. */
public final class ValueFormatException extends TemplateValueFormatException {
    public ValueFormatException(String message) {
        super(message);
    }
}
