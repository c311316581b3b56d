/*
 * Runs two jsoup-style evaluators on one small document: an attribute matcher that searches a
 * regex inside an attribute value, and a "+" combinator that matches the element right after a
 * match.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.regex.Pattern;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.junit.Test;

/** jsoup's pieces in the tree, used as jsoup selector evaluators. */
public class JsoupPiecesTest {
    /**
     * Only p#a ("xfooy") and p#c ("bar") have a class; a text node sits between p#a and p#b.
     */
    private final Document doc = Jsoup.parse("<div><p id=a class=xfooy>1</p>text<p id=b>2</p><p id=c class=bar>3</p></div>");

    @Test
    public void attributeMatcherFindsThePatternInTheValue() {
        // The attribute name is trimmed and lower-cased, as toString shows, and the pattern only
        // has to occur somewhere in the value: "xfooy" holds "foo" and "bar" holds "ba".
        AttributeWordMatcher matcher = new AttributeWordMatcher(" CLASS ", Pattern.compile("foo|ba"));
        Elements found = doc.select(matcher);
        assertEquals(2, found.size());
        assertEquals("a", found.get(0).id());
        assertEquals("c", found.get(1).id());
        assertEquals("[class~=foo|ba]", matcher.toString());
    }

    @Test
    public void plusMatchesTheElementRightAfterAMatch() {
        PlusNode next = new PlusNode(new AttributeWordMatcher("class", Pattern.compile("foo")));
        // The text node between p#a and p#b is skipped by default, so p#b counts as directly after
        // the match.
        Elements found = doc.select(next);
        assertEquals(1, found.size());
        assertEquals("b", found.get(0).id());
        // With all nodes counted, p#b's previous sibling is the text node, so nothing matches.
        next.includeAllNodes = true;
        assertEquals(0, doc.select(next).size());
    }
}
