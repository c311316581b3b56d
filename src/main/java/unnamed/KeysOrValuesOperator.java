/*
 * Evaluates a JSON node to either its keys or its values, according to the mode fixed at
 * construction. It fails with an error naming the operation when the node yields nothing.
 */
package unnamed;

import freemarker.template.TemplateModelException;
import freemarker.template.TemplateSequenceModel;

public final class KeysOrValuesOperator extends JsonPathFunction {
    public final int mode;

    public KeysOrValuesOperator(int mode) {
        super(0);
        this.mode = mode;
    }

    // Mode 0 yields the keys, any other mode the values.
    @Override
    public final JsonValue evaluate(JsonNode on, EvalContext context) throws TemplateModelException, JsonPathError {
        JsonValue valueKeys;
        JsonValue valueValues;
        switch (this.mode) {
            case 0:
                valueKeys = on.keys();
                // A null result is treated as the node not supporting the operation, so it becomes
                // an error rather than being passed on.
                if (valueKeys == null) {
                    throw createError("keys", on, context);
                }
                // Results that are not already arrays are wrapped, so callers always get a
                // TemplateSequenceModel or a JsonWrapperNode.
                if (!(valueKeys instanceof TemplateSequenceModel)) {
                    valueKeys = new JsonWrapperNode(valueKeys);
                }
                return valueKeys;
            default:
                // Same null check and wrapping as the keys branch, with "values" as the operation
                // name.
                valueValues = on.values();
                if (valueValues == null) {
                    throw createError("values", on, context);
                }
                if (!(valueValues instanceof TemplateSequenceModel)) {
                    valueValues = new JsonWrapperNode(valueValues);
                }
                return valueValues;
        }
    }
}
