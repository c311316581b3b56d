package unnamed;

import freemarker.template.TemplateBooleanModel;
import java.io.Serializable;

public final class FalsePredicate implements TemplateBooleanModel, Serializable {
    /**
     * Deserialization always yields the shared FALSE, so no extra copies appear.
     */
    private Object readResolve() {
        return TemplateBooleanModel.FALSE;
    }

    @Override
    public final boolean getAsBoolean() {
        return false;
    }
}
