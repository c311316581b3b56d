/*
 * Represents a numeric literal in a template expression tree. It holds one Number, evaluates to a
 * FreeMarker SimpleNumber wrapping it, and uses Number.toString for both its canonical form and
 * node symbol. As a leaf it reports no parameters, and copying ignores the replacement arguments.
 */
package unnamed;

import freemarker.template.SimpleNumber;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;

public final class NumericTemplateValue extends ExpressionNode implements NumberModel {
    public final Number value;

    @Override
    public final Number getValue() {
        return this.value;
    }

    public NumericTemplateValue(Number value) {
        this.value = value;
    }

    @Override
    public final boolean isLiteral() {
        // The result depends only on the stored value, never on the evaluation context.
        return true;
    }

    @Override
    public final TemplateModel evaluate(EvalContext parent) {
        // A new SimpleNumber wrapper is made per evaluation; the Number itself is shared.
        return new SimpleNumber(this.value);
    }

    @Override
    public final String getCanonicalForm() {
        return this.value.toString();
    }

    @Override
    public final String getNodeSymbol() {
        return this.value.toString();
    }

    @Override
    public final String formatAsText(EvalContext env) throws TemplateException {
        ValueFormatter formatter = env.getValueFormatter(this, false);
        try {
            String text = formatter.format(this);
            if (text != null) {
                return text;
            }
            // A null result from the formatter escapes as NullPointerException rather than a
            // template error.
            throw new NullPointerException("TemplateValueFormatter result can't be null");
        } catch (ValueFormatException e) {
            // Formatting failures are turned into a template-level error tied to this node and the
            // formatter.
            throw FormatErrors.toFormatError(formatter, this, e, false);
        }
    }

    @Override
    public final int size() {
        // With zero parameters, every index passed to getRole or get is out of range.
        return 0;
    }

    @Override
    public final ParameterRole getRole(int index) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final Object get(int index) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final ExpressionNode copyWithReplacement(String extraName, ExpressionNode extraNode, ReplacementState replacementState) {
        // Literals have nothing to replace, so extraName, extraNode and replacementState go
        // unused.
        return new NumericTemplateValue(this.value);
    }
}
