package unnamed;

import java.io.Serializable;

public final class FalsePredicate implements BooleanNode, Serializable {
    /**
     * Deserialization always yields the shared FALSE_INSTANCE, so no extra copies appear.
     */
    private Object readResolve() {
        return BooleanNode.FALSE_INSTANCE;
    }

    @Override
    public final boolean getAsBoolean() {
        return false;
    }
}
