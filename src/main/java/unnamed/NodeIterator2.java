/*
 * Walks a NodeList's nodes from the head through next links. As a removal listener, it keeps going
 * when the current node is taken out mid-walk.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator2 extends NodeRemovalListener implements Iterator {
    public Node current;
    /**
     * True until the first next(), and again after a removed current node had no predecessor, so
     * the following next() starts at the head.
     */
    public boolean atStart;
    public final NodeList list;

    public NodeIterator2(NodeList list) {
        this.list = list;
        atStart = true;
    }

    // Steps back to the previous node so that iteration goes on past the removed one.
    @Override
    public final void onNodeRemoved(Node node) {
        if (node == current) {
            Node next = current.previous;
            current = next;
            atStart = next == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (atStart) {
            return list.head != null;
        }
        Node current = this.current;
        return (current == null || current.next == null) ? false : true;
    }

    @Override
    public final Object next() {
        if (atStart) {
            atStart = false;
            current = list.head;
            return current;
        }
        Node nextNode;
        Node returnVal = this.current;
        // Past the tail, or with no cursor, next returns null instead of throwing.
        if (returnVal != null) {
            nextNode = returnVal.next;
        } else {
            nextNode = null;
        }

        current = nextNode;
        return nextNode;
    }
}
