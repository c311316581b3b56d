/*
 * Wraps an element iterator so that the leading elements the predicate accepts are skipped, and
 * every element from the first rejected one on passes through. Skipping is lazy, done on the first
 * hasNext or next call, and the first kept element waits in first until next returns it.
 */
package unnamed;

import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelIterator;
import freemarker.template.TemplateModelException;

/** ?drop_while while iterated: skips the leading elements that match, then passes the rest. */
public final class FilterIterator implements TemplateModelIterator {
    public final FilterSelector selector;
    public final TemplateModelIterator source;
    public final FilterEvaluator function;
    public final EvalContext env;
    public TemplateModel first;
    public boolean dropped;

    public FilterIterator(FilterSelector selector, TemplateModelIterator source, FilterEvaluator function, EvalContext env) {
        this.selector = selector;
        this.source = source;
        this.function = function;
        this.env = env;
    }

    @Override
    public boolean hasNext() throws TemplateModelException {
        dropLeading();
        return first != null || source.hasNext();
    }

    @Override
    public TemplateModel next() throws TemplateModelException {
        dropLeading();
        TemplateModel next = first != null ? first : source.next();
        first = null;
        return next;
    }

    /**
     * Runs its loop only once, since dropped is set afterwards. With elements 1, 2, 5, 1 and "<
     * 3", 1 and 2 are dropped and 5 is held; if all match, the source is drained and hasNext is
     * false.
     */
    public void dropLeading() throws TemplateModelException {
        while (!dropped && source.hasNext()) {
            TemplateModel element = source.next();
            if (!PredicateIterator.test(selector, element, function, env)) {
                first = element;
                dropped = true;
            }
        }
        dropped = true;
    }
}
