package unnamed;

import com.google.common.graph.SuccessorsFunction;
import com.google.common.io.Files;

import java.io.File;

/**
 * Adapts a File node to Guava's SuccessorsFunction for graph traversal.
 */
public final class FileSuccessors implements SuccessorsFunction {
    @Override
    public final Iterable successors(Object obj) {
        return Files.a((File) obj);
    }
}
