/*
 * Matches elements that have the named attribute and whose value contains at least one match of a
 * regular expression. Because find is used, a partial match is enough, and an element without the
 * attribute never matches.
 */
package unnamed;

import java.util.regex.Pattern;
import org.jsoup.internal.Normalizer;
import org.jsoup.nodes.Element;

public final class AttributeWordMatcher extends SelectorCondition {
    public final String key;
    public final Pattern matcher;

    public AttributeWordMatcher(String key, Pattern attributeMatcher) {
        // The key is normalised once here rather than on every match.
        this.key = Normalizer.normalize(key);
        this.matcher = attributeMatcher;
    }

    @Override // unnamed.SelectorCondition
    public final int cost() {
        return 8;
    }

    @Override
    public final boolean matches(Element root, Element element) {
        String key = this.key;
        return element.hasAttr(key) && this.matcher.matcher(element.attr(key)).find();
    }

    @Override
    public final String toString() {
        String string = this.matcher.toString();
        return "[" + this.key + "~=" + string + "]";
    }
}
