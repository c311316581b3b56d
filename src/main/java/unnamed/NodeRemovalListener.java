package unnamed;

/** Told before a node leaves a linked map, so an iterator can step off it. */
public abstract class NodeRemovalListener {
    public abstract void onNodeRemoved(Node node);
}
