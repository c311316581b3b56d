package unnamed;

import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelIterator;
import freemarker.template.TemplateException;

/**
 * A sequence built-in that takes an element function (?filter, ?map...). In a lazy context it
 * returns a collection that applies the function while it is iterated; otherwise a sequence.
 */
public abstract class PathSelector {
    public boolean lazy;
    /** The element function's expression, blamed in errors. */
    public ExpressionNode path;

    public abstract TemplateModel select(TemplateModelIterator elements, TemplateModel source, boolean isSequence, FilterEvaluator function, EvalContext env) throws TemplateException;
}
