package unnamed;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

/** A selector that tests the inner selector on a node related to the one at hand (a combinator). */
public abstract class RelationCondition extends SelectorCondition {
    public final SelectorCondition inner;
    /** Whether non-element nodes (text, comments) count as related nodes. */
    public boolean includeAllNodes;

    public RelationCondition(SelectorCondition inner) {
        this.inner = inner;
    }

    public abstract boolean matches(Element root, Node node);

    @Override
    public final boolean matches(Element root, Element element) {
        return matches(root, (Node) element);
    }

    public final boolean innerMatches(Element root, Node node) {
        return node instanceof Element && inner.matches(root, (Element) node);
    }
}
