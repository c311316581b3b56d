package unnamed;

import freemarker.template.TemplateModel;
import freemarker.template.TemplateException;

/** The element function of a sequence built-in, applied to one element. */
public interface FilterEvaluator {
    TemplateModel evaluate(TemplateModel element, EvalContext env) throws TemplateException;
}
