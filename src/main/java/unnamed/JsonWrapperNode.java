/*
 * Lets a one-pass template collection be indexed: get and size copy its elements into a list on
 * first use and answer from that copy afterwards, while iterator goes straight to the source
 * collection.
 */
package unnamed;

import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;
import freemarker.template.TemplateModelIterator;
import freemarker.template.TemplateSequenceModel;
import java.util.ArrayList;

/** A collection that is also a sequence: its elements are read once, on first indexed access. */
public final class JsonWrapperNode implements JsonValue, TemplateSequenceModel {
    public final JsonValue collection;
    public ArrayList<TemplateModel> elements;

    public JsonWrapperNode(JsonValue collection) {
        this.collection = collection;
    }

    @Override
    public TemplateModel get(int index) throws TemplateModelException {
        read();
        // Out-of-range indexes give null rather than an exception: with three elements, get(3) and
        // get(-1) both return null.
        return index >= 0 && index < elements.size() ? elements.get(index) : null;
    }

    @Override
    public int size() throws TemplateModelException {
        read();
        return elements.size();
    }

    @Override
    public TemplateModelIterator iterator() throws TemplateModelException {
        return collection.iterator();
    }

    public void read() throws TemplateModelException {
        // The copy is made only once, so later changes to the source are not seen by get or size.
        if (elements == null) {
            elements = new ArrayList<>();
            TemplateModelIterator it = collection.iterator();
            while (it.hasNext()) {
                elements.add(it.next());
            }
        }
    }
}
