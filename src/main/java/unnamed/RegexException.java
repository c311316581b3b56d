/*
 * Constructs template-model errors whose message is either given whole or concatenated from parts
 * by join; only the message and cause reach the superclass.
 */
package unnamed;

import freemarker.template.TemplateModelException;

/** A template-model error whose message is built from parts, some of them described lazily. */
public final class RegexException extends TemplateModelException {
    public RegexException(String message, Throwable cause, EvalContext env) {
        super(message, cause);
    }

    public RegexException(ExpressionNode blamed, Throwable cause, EvalContext env, String message) {
        super(message, cause);
    }

    public RegexException(ExpressionNode blamed, EvalContext env, Object... parts) {
        super(join(parts));
    }

    public static String join(Object... parts) {
        // Concatenates each part's string form with no separator, and a null part appears as
        // "null", e.g. ("x", 1, null) gives "x1null".
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
