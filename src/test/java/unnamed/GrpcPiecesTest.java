/*
 * Checks that a context chain records how many ancestors it has: ROOT sits at depth 0, and each
 * new link adds one to its parent's depth.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** grpc's piece in the tree: contexts count their ancestors. */
public class GrpcPiecesTest {

    @Test
    public void contextChainCountsItsDepth() {
        ContextChain child = new ContextChain(ContextChain.ROOT, new ContextEntries());
        ContextChain grandChild = new ContextChain(child, child.context);
        assertEquals(0, ContextChain.ROOT.depth);
        // ROOT → child (1) → grandChild (2).
        assertEquals(2, grandChild.depth);
    }
}
