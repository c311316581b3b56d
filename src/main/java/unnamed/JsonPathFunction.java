package unnamed;

import freemarker.template.TemplateModelException;

/** A built-in that applies to a hash whose keys and values can be listed (?keys, ?values). */
public abstract class JsonPathFunction {
    public final int kind;

    public JsonPathFunction(int kind) {
        this.kind = kind;
    }

    public abstract JsonValue evaluate(JsonNode on, EvalContext env) throws TemplateModelException, JsonPathError;

    /** The error for a hash that gave null where the built-in needs its keys or values. */
    public JsonPathError createError(String name, JsonNode on, EvalContext env) {
        return new JsonPathError("The ?" + name + " built-in got null from the hash " + on + ".", null, env);
    }
}
