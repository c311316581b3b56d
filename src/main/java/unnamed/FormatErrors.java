/*
 * Builds the template exception for a number the format failed on, its message naming the format,
 * the cause's message and the canonical form of the blamed expression.
 */
package unnamed;

import freemarker.template.TemplateException;
import freemarker.template.TemplateModelException;

public abstract class FormatErrors {
    /** The template error for a number the environment's format failed on. */
    public static TemplateException toFormatError(ValueFormatter format, ExpressionNode blamed, ValueFormatException e, boolean useTempModelExc) {
        String message = "Failed to format number with " + format + ": " + e.getMessage() + " (value: " + blamed.getCanonicalForm() + ")";
        // useTempModelExc selects a TemplateModelException; either kind keeps the format exception
        // as cause.
        return useTempModelExc ? new TemplateModelException(message, e) : new TemplateException(message, e, null);
    }
}
