package unnamed;

/** A factory told apart by its index. */
public final class IndexedFactory implements ComponentFactory {
    public final int index;

    public IndexedFactory(int index) {
        this.index = index;
    }
}
