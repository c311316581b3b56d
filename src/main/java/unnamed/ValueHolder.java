package unnamed;

/** A mutable slot for one value. */
public class ValueHolder {
    public Object value;
}
