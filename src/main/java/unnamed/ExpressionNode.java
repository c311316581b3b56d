package unnamed;

import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;

/** An expression of the template language: evaluated in an environment, printed in canonical form. */
public abstract class ExpressionNode {
    public abstract boolean isLiteral();

    public abstract TemplateModel evaluate(EvalContext env) throws TemplateException;

    public abstract String getCanonicalForm();

    public abstract String getNodeSymbol();

    /** The value as text for ${...}, formatted by the environment. */
    public abstract String formatAsText(EvalContext env) throws TemplateException;

    /** The number of parameters (sub-expressions) shown in the parse tree. */
    public abstract int size();

    public abstract ParameterRole getRole(int index);

    public abstract Object get(int index);

    /** A copy with the named variable replaced by another expression (for loop variables and the like). */
    public abstract ExpressionNode copyWithReplacement(String name, ExpressionNode replacement, ReplacementState state);
}
