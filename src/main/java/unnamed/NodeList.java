package unnamed;

/** A linked map of Nodes in insertion order. */
public final class NodeList {
    public Node head;
    public Node tail;
}
