package unnamed;

/** An entry of a linked map that iterators may walk while it changes. */
public final class Node {
    public final Object key;
    public Object value;
    public Node next;
    public Node previous;

    public Node(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
