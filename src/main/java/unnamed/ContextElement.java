package unnamed;

/**
 * A context element with one shared static Key; combining, lookup and removal are delegated to
 * TypefaceFactory.
 */
public final class ContextElement implements s80 {
    public static final ContextKey Key = new ContextKey(2);
    public final ContextValue element;

    public ContextElement(ContextValue element) {
        this.element = element;
    }

    @Override
    public final u80 V(u80 context) {
        return TypefaceFactory.plusContext(this, context);
    }

    @Override
    public final s80 W(t80 key) {
        return TypefaceFactory.getElement(this, key);
    }

    @Override
    public final t80 getKey() {
        return Key;
    }

    @Override
    public final Object q(Object obj, r21 operation) {
        // The fold step passes the accumulated value and this element to the operation.
        return operation.invoke(obj, this);
    }

    @Override
    public final u80 r(t80 key) {
        return TypefaceFactory.minusKey(this, key);
    }
}
