/*
 * JSON node that resolves to a value, possibly failing with JsonPathError.
 */
package unnamed;

public interface ValueProvider extends JsonNode {
    public ResolvedValue resolveValue() throws JsonPathError;
}
