// Stands in for kotlinx.serialization.json.internal.JsonException.
package unnamed;

/**
 * Extends IllegalArgumentException directly, unlike kotlinx, where it extends
 * SerializationException.
 */
public class JsonException extends IllegalArgumentException {
    public JsonException(String message) {
        super(message);
    }
}
