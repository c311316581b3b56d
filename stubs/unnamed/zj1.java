// Stands in for kotlinx.serialization.json.internal.JsonException (renamed).
package unnamed;

public class zj1 extends IllegalArgumentException {
    public zj1(String message) {
        super(message);
    }
}
