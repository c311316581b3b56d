package unnamed;

import java.io.File;

/** A recorded voice message on its way through the voice changer: the file it was written to. */
public final class ConverterTask {
    public final File outputFile;

    public ConverterTask(File outputFile) {
        this.outputFile = outputFile;
    }
}
