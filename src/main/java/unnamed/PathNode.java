/*
 * Immutable link in a chain of named nodes, in which each node points to its parent and knows its
 * depth.
 */
package unnamed;

public final class PathNode {
	public final int depth;
	public final String name;
	public final PathNode parent;

	public PathNode(String name, PathNode parent) {
		this.name = name;
		this.parent = parent;
		// Depth counts nodes from the root, with the root at 1: a root's child is at 2 and its
		// grandchild at 3.
		this.depth = parent != null ? 1 + parent.depth : 1;
	}
}
