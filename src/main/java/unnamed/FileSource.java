/*
 * Abstract holder of a File, with subclasses deciding what getFile returns.
 */
package unnamed;

import java.io.File;

public abstract class FileSource {
	public final File file;

	public FileSource(File file) {
		this.file = file;
	}

	public abstract File getFile();
}
