package unnamed;

/** A value together with the source line it comes from. */
public abstract class ValueBase {
    public final Object value;
    public final int lineNumber;

    public ValueBase(Object value, int lineNumber) {
        this.value = value;
        this.lineNumber = lineNumber;
    }
}
