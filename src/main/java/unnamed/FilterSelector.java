/*
 * Filters the items of a FreeMarker model iterator with a boolean filter expression, and the arity
 * field picks one of three filtering behaviours. With lazy off, a sequence is required, the whole
 * result is collected eagerly into an ArrayFilterNode, and any filter failure aborts the call.
 * With lazy on, the iterator is wrapped in a LazyFilterNode whose iterator calls back into this
 * selector as items are requested. matchesFilter is the single test every branch uses.
 */
package unnamed;

import freemarker.template.TemplateBooleanModel;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelIterator;
import java.util.ArrayList;

public final class FilterSelector extends PathSelector {
    public final int arity;

    public FilterSelector(int arity) {
        super();
        this.arity = arity;
    }

    /**
     * The filter must evaluate to a TemplateBooleanModel. Null and non-boolean results raise a
     * RegexException, each with its own message.
     */
    public final boolean matchesFilter(TemplateModel filterNode, FilterEvaluator filterEvaluator, EvalContext evalContext) throws TemplateException {
        // The evaluator computes the filter for one item in the given context, and its
        // TemplateException passes straight through.
        TemplateModel filterNodeEvaluate = filterEvaluator.evaluate(filterNode, evalContext);
        if (filterNodeEvaluate instanceof TemplateBooleanModel) {
            return ((TemplateBooleanModel) filterNodeEvaluate).getAsBoolean();
        }
        if (filterNodeEvaluate == null) {
            throw new RegexException(this.path, null, evalContext, "The filter expression has returned no value (has returned null), rather than a boolean.");
        }
        // The result is wrapped twice in ValueWrapper before it goes into the message.
        throw new RegexException(this.path, evalContext, "The filter expression had to return a boolean value, but it returned ", new ValueWrapper(new ValueWrapper(filterNodeEvaluate, 1), 0), " instead.");
    }

    @Override // unnamed.PathSelector
    public final TemplateModel select(TemplateModelIterator nodeIterator, TemplateModel filterNode, boolean isSequence, FilterEvaluator filterEvaluator, EvalContext evalContext) throws TemplateException {
        TemplateModel lazyFilterNode;
        switch (this.arity) {
            case 0:
                // Skips the leading matches and keeps everything after them.
                if (!this.lazy) {
                    // A non-sequence source fails here, before any item is evaluated.
                    if (!isSequence) {
                        throw SelectorErrors.newNotSequenceException(this);
                    }
                    ArrayList remaining = new ArrayList();
                    // Example with filter "is even" over 2, 4, 5, 6: items 2 and 4 are skipped,
                    // and 5 fails, so 5 is added and the inner loop adds 6. That empties the
                    // iterator and ends the outer loop, giving 5, 6.
                    while (nodeIterator.hasNext()) {
                        TemplateModel node = nodeIterator.next();
                        if (!matchesFilter(node, filterEvaluator, evalContext)) {
                            remaining.add(node);
                            while (nodeIterator.hasNext()) {
                                remaining.add(nodeIterator.next());
                            }
                        }
                    }
                    lazyFilterNode = new ArrayFilterNode(remaining, 1);
                } else {
                    // FilterIterator does the same skipping item by item as the result is read.
                    lazyFilterNode = new LazyFilterNode(new FilterIterator(this, nodeIterator, filterEvaluator, evalContext), isSequence);
                }
                break;
            case 1:
                // Keeps every match.
                if (!this.lazy) {
                    if (!isSequence) {
                        throw SelectorErrors.newNotSequenceException(this);
                    }
                    ArrayList matches = new ArrayList();
                    while (nodeIterator.hasNext()) {
                        TemplateModel node = nodeIterator.next();
                        // Every item is evaluated, so 2, 4, 5, 6 with "is even" gives 2, 4, 6.
                        if (matchesFilter(node, filterEvaluator, evalContext)) {
                            matches.add(node);
                        }
                    }
                    lazyFilterNode = new ArrayFilterNode(matches, 1);
                } else {
                    // The last argument 0 marks this keep-all case, while the take-while case
                    // below passes 1 to the same iterator type.
                    lazyFilterNode = new LazyFilterNode(new PredicateIterator(this, nodeIterator, filterEvaluator, evalContext, 0), isSequence);
                }
                break;
            default:
                // Keeps the leading matches and stops at the first mismatch.
                if (!this.lazy) {
                    if (!isSequence) {
                        throw SelectorErrors.newNotSequenceException(this);
                    }
                    ArrayList leading = new ArrayList();
                    while (nodeIterator.hasNext()) {
                        TemplateModel node = nodeIterator.next();
                        // For 2, 4, 5, 6 with "is even" this gives 2, 4, and 6 is never evaluated,
                        // because the loop stops at 5.
                        if (!matchesFilter(node, filterEvaluator, evalContext)) {
                            break;
                        }
                        leading.add(node);
                    }
                    lazyFilterNode = new ArrayFilterNode(leading, 1);
                } else {
                    lazyFilterNode = new LazyFilterNode(new PredicateIterator(this, nodeIterator, filterEvaluator, evalContext, 1), isSequence);
                }
                break;
        }
        return lazyFilterNode;
    }
}
