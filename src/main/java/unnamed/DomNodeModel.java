package unnamed;

import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;
import org.w3c.dom.Node;

/** A DOM node as a template value. */
public abstract class DomNodeModel implements TemplateModel {
    public final Node node;

    public DomNodeModel(Node node) {
        this.node = node;
    }

    /** The name the node has in the template (@text, @pi$target, an element's tag...). */
    public abstract String getNodeName() throws TemplateModelException;

    public abstract boolean isEmpty();
}
