package unnamed;

/** A growing line of text (a vCard parser's unfolded line). */
public final class DrawableCallback {
    public final int kind;
    public final StringBuilder content = new StringBuilder();

    public DrawableCallback(int kind) {
        this.kind = kind;
    }
}
