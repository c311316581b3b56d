/*
 * Presents an XML processing instruction to templates as a scalar node whose string value is the
 * instruction's data.
 */
package unnamed;

import freemarker.template.TemplateScalarModel;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;

public final class ProcessingInstructionNode extends DomNodeModel implements TemplateScalarModel {
    public ProcessingInstructionNode(Node node) {
        super(node);
    }

    @Override
    public final String getNodeName() {
        // A target of xml-stylesheet gives the node name @pi$xml-stylesheet.
        return '@' + "pi" + '$' + ((ProcessingInstruction) this.node).getTarget();
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final String getAsString() {
        return ((ProcessingInstruction) this.node).getData();
    }
}
