/*
 * Passes a value and its line number unchanged to ValueBase.
 */
package unnamed;

public final class MemberValue extends ValueBase {
    public MemberValue(Object value, int lineNumber) {
        super(value, lineNumber);
    }
}
