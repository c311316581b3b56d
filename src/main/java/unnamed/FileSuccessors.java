/*
 * Supplies a directory's entries as its graph successors, so a file tree can be traversed.
 */
package unnamed;

import com.google.common.graph.SuccessorsFunction;
import java.util.Arrays;
import java.util.Collections;

import java.io.File;

public final class FileSuccessors implements SuccessorsFunction {
    @Override
    public final Iterable successors(Object obj) {
        File[] files = ((File) obj).listFiles();
        // listFiles gives null for a non-directory or on an I/O error. That becomes an empty list,
        // making the file a leaf.
        return files == null ? Collections.emptyList() : Collections.unmodifiableList(Arrays.asList(files));
    }
}
