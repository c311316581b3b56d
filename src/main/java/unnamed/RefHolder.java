package unnamed;

/** A mutable reference; DatabaseOpenHelper keeps the wrapper of its open database in one. */
public final class RefHolder {
    public final int kind;
    public Object value;

    public RefHolder(int kind) {
        this.kind = kind;
    }
}
