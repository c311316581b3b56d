package unnamed;

import freemarker.template.TemplateCollectionModel;
import freemarker.template.TemplateModelIterator;

/** A collection whose elements are made while it is iterated, so its size is not known. */
public final class LazyFilterNode implements TemplateCollectionModel {
    public final TemplateModelIterator elements;
    /** Whether the source was a sequence (so the result may stand for one). */
    public final boolean sequence;

    public LazyFilterNode(TemplateModelIterator elements, boolean sequence) {
        this.elements = elements;
        this.sequence = sequence;
    }

    @Override
    public TemplateModelIterator iterator() {
        return elements;
    }
}
