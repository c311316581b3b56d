/*
 * Configures the FreeMarker-side ArgumentCheck to accept a template method model. Two flags build
 * both the expected-type text and the list of accepted model classes, and ArgumentCheck receives
 * them.
 */
package unnamed;

import freemarker.core.Macro;
import freemarker.template.TemplateMethodModel;
import freemarker.template.TemplateModel;

public final class MethodArgumentsCheck extends ArgumentCheck {

    public static final Class[] METHOD_TYPES = {TemplateMethodModel.class};

    public static final Class[] METHOD_OR_FUNCTION_TYPES = {TemplateMethodModel.class, Macro.class};

    public MethodArgumentsCheck(ExpressionNode source, TemplateModel filterNode, boolean allowFunction, boolean allowLambda, String[] names, EvalContext evalContext) {
        // Example: allowFunction true and allowLambda false give "method or function" with
        // METHOD_OR_FUNCTION_TYPES. allowLambda changes only the text, never the accepted classes.
        super(source, filterNode, "method" + (allowFunction ? " or function" : "") + (allowLambda ? " or lambda expression" : ""), allowFunction ? METHOD_OR_FUNCTION_TYPES : METHOD_TYPES, names, evalContext);
    }

    public MethodArgumentsCheck(ExpressionNode source, TemplateModel filterNode, String[] names, EvalContext evalContext) {
        // The short form allows plain methods only: the text "method" and METHOD_TYPES.
        this(source, filterNode, false, false, names, evalContext);
    }
}
