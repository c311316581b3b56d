/*
 * Coroutine context element that carries a ContextValue. Every instance reports the same static
 * Key, so adding a second ContextElement to a context replaces the first one.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * A context element with one shared static Key; combining, lookup and removal are the defaults of
 * CoroutineContext.Element.
 */
public final class ContextElement implements CoroutineContext.Element {
    /**
     * This single Key is shared by all instances, which makes a lookup with it return whichever
     * ContextElement is currently in the context.
     */
    public static final ContextKey Key = new ContextKey(2);
    public final ContextValue element;

    public ContextElement(ContextValue element) {
        this.element = element;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return Key;
    }

    @Override
    public final Object fold(Object obj, Function2 operation) {
        // As a single element, fold applies the operation exactly once, combining the initial
        // value with this element.
        return operation.invoke(obj, this);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }
}
