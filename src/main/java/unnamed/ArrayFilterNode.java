package unnamed;

import freemarker.template.TemplateModelListSequence;
import java.util.List;

/** A sequence over a list of template values; kind says which built-in made it. */
public final class ArrayFilterNode extends TemplateModelListSequence {
    public final int kind;

    public ArrayFilterNode(List list, int kind) {
        super(list);
        this.kind = kind;
    }
}
