/*
 * jsoup selector step for the adjacent-sibling combinator "+": a node matches when its nearest
 * preceding sibling satisfies the inner condition.
 */
package unnamed;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public final class PlusNode extends RelationCondition {
    public PlusNode(SelectorCondition selectorCondition) {
        super(selectorCondition);
    }

    @Override
    public final int cost() {
        // The cost is the inner cost plus 2, e.g. an inner cost of 1 gives 3.
        return inner.cost() + 2;
    }

    @Override
    public final boolean matches(Element root, Node node) {
        // The root itself never matches.
        if (root == node) {
            return false;
        }
        Node previous;
        // Without includeAllNodes, text and other non-element siblings are skipped. With it, the
        // direct previous sibling is tested even when it is not an Element.
        if (!includeAllNodes) {
            // skip back to the nearest preceding element
            previous = node.previousSibling();
            while (previous != null && !(previous instanceof Element)) {
                previous = previous.previousSibling();
            }
        } else {
            previous = node.previousSibling();
        }
        return previous != null && innerMatches(root, previous);
    }

    @Override
    public final String toString() {
        return String.format("%s + ", this.inner);
    }
}
