package unnamed;

import freemarker.core.UnexpectedTypeException;
import freemarker.template.TemplateModel;
import freemarker.template.utility.ClassUtil;

/** The error for a template value of the wrong type: names the types expected and the one found. */
public class ArgumentCheck extends UnexpectedTypeException {
    public final Class[] expectedTypes;

    public ArgumentCheck(ExpressionNode blamed, TemplateModel model, String expected, Class[] expectedTypes, String[] tips, EvalContext env) {
        super(null, "Expected " + expected + ", but " + (blamed != null ? blamed.getCanonicalForm() : "this") + " has evaluated to "
                + new ValueWrapper(new ValueWrapper(model, 1), 0) + "." + (tips != null && tips.length > 0 ? " Tip: " + String.join(" ", tips) : ""));
        this.expectedTypes = expectedTypes;
    }
}
