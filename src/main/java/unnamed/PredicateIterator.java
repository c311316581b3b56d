/*
 * Wraps a template-model iterator and yields only the elements that the selector's test accepts.
 * hasNext reads the source ahead into pending, a one-element buffer, and next hands that element
 * out and clears it. In mode 1 the first rejected element sets ended, so iteration stops there
 * even if later elements would pass. Any other mode skips rejected elements and keeps reading.
 */
package unnamed;

import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelIterator;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModelException;
import java.util.NoSuchElementException;

/** ?filter (mode 0) or ?take_while (mode 1) while iterated. */
public final class PredicateIterator implements TemplateModelIterator {
    public final FilterSelector selector;
    public final TemplateModelIterator source;
    public final FilterEvaluator function;
    public final EvalContext env;
    public final int mode;
    /**
     * Holds an element that has been tested and accepted but not yet returned; null means nothing
     * is buffered.
     */
    public TemplateModel pending;
    public boolean ended;

    public PredicateIterator(FilterSelector selector, TemplateModelIterator source, FilterEvaluator function, EvalContext env, int mode) {
        this.selector = selector;
        this.source = source;
        this.function = function;
        this.env = env;
        this.mode = mode;
    }

    @Override
    public boolean hasNext() throws TemplateModelException {
        // Loops until an element is buffered, the cut has been hit, or the source runs dry.
        // Calling hasNext again while pending is set reads nothing more.
        while (pending == null && !ended && source.hasNext()) {
            TemplateModel element = source.next();
            if (test(selector, element, function, env)) {
                pending = element;
            } else if (mode == 1) {
                ended = true;
            }
        }
        return pending != null;
    }

    @Override
    public TemplateModel next() throws TemplateModelException {
        // Going through hasNext lets next work even when the caller never called hasNext first.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        TemplateModel next = pending;
        pending = null;
        return next;
    }

    /** The selector's test of one element; template errors surface as model errors, as iterators may throw only those. */
    public static boolean test(FilterSelector selector, TemplateModel element, FilterEvaluator function, EvalContext env) throws TemplateModelException {
        try {
            return selector.matchesFilter(element, function, env);
        } catch (TemplateModelException e) {
            // The exception is rethrown unwrapped. This catch must come before the
            // TemplateException catch, because TemplateModelException is a subclass of it.
            throw e;
        } catch (TemplateException e) {
            throw new TemplateModelException(e);
        }
    }
}
