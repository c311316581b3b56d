package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

/** Reads a work spec and, into tags, its tags from the processor's database (run inside a transaction). */
public final class SpecLookup implements Callable<Object> {
    public final WorkProcessor processor;
    public final List<String> tags;
    public final String workSpecId;
    public final int kind;

    public SpecLookup(WorkProcessor processor, List<String> tags, String workSpecId, int kind) {
        this.processor = processor;
        this.tags = tags;
        this.workSpecId = workSpecId;
        this.kind = kind;
    }

    @Override
    public Object call() {
        tags.addAll(processor.database.workTagDao().getTagsForWorkSpecId(workSpecId));
        return processor.database.workSpecDao().getWorkSpec(workSpecId);
    }
}
