package unnamed;

public final class KeysOrValuesOperator extends JsonPathFunction {
    public final int mode;

    public KeysOrValuesOperator(int mode) {
        super(0);
        this.mode = mode;
    }

    // Mode 0 yields the keys, any other mode the values.
    @Override
    public final JsonValue evaluate(JsonNode on, EvalContext context) throws JsonPathException, JsonPathError {
        JsonValue valueKeys;
        JsonValue valueValues;
        switch (this.mode) {
            case 0:
                valueKeys = on.keys();
                // A null result means the node has neither keys nor values and raises an error
                // named after the operation.
                if (valueKeys == null) {
                    throw createError("keys", on, context);
                }
                // Results that are not already arrays are wrapped, so callers always get a
                // JsonArrayNode or a JsonWrapperNode.
                if (!(valueKeys instanceof JsonArrayNode)) {
                    valueKeys = new JsonWrapperNode(valueKeys);
                }
                return valueKeys;
            default:
                valueValues = on.values();
                if (valueValues == null) {
                    throw createError("values", on, context);
                }
                if (!(valueValues instanceof JsonArrayNode)) {
                    valueValues = new JsonWrapperNode(valueValues);
                }
                return valueValues;
        }
    }
}
