/*
 * Drives two Guava-side helpers through Guava's own entry points: FileSuccessors as the successor
 * function of a tree Traverser over a temporary directory, and StripedSupplier as a source of
 * semaphores.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.common.graph.Traverser;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Semaphore;
import org.junit.Test;

/** Guava's pieces in the tree, used as Guava uses them. */
public class GuavaPiecesTest {

    @Test
    public void fileSuccessorsWalkAFileTree() throws Exception {
        File root = Files.createTempDirectory("tree").toFile();
        new File(root, "sub").mkdir();
        new File(root, "sub/leaf.txt").createNewFile();
        int count = 0;
        // Pre-order from root visits root, sub and sub/leaf.txt, three nodes in all.
        for (Object file : Traverser.forTree(new FileSuccessors()).depthFirstPreOrder(root)) {
            count++;
        }
        assertEquals(3, count);
        // A plain file has no successors, which ends the walk at leaves.
        assertFalse(new FileSuccessors().successors(new File(root, "sub/leaf.txt")).iterator().hasNext());
    }

    @Test
    public void stripedSupplierGivesSemaphoresOfItsPermits() {
        // The first argument sets the permits of each semaphore; the second, 0 or 1 here, leaves
        // that count unchanged.
        Semaphore semaphore = (Semaphore) new StripedSupplier(3, 0).get();
        assertEquals(3, semaphore.availablePermits());
        assertEquals(2, ((Semaphore) new StripedSupplier(2, 1).get()).availablePermits());
    }
}
