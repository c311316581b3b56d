/*
 * Checks that ParseContext's toString lists the parent components, the unfolded line's text, the
 * line number and the stop flag, after these are set directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** ez-vcard's parser (vinnie) piece in the tree: the parse context. */
public class VcardPiecesTest {

    @Test
    public void parseContextDescribesItsState() {
        ParseContext context = new ParseContext(new ArrayList<>(List.of("VCARD")));
        context.unfoldedLine.content.append("FN:Ann");
        context.lineNumber = 3;
        assertEquals("Context [parentComponents=[VCARD], unfoldedLine=FN:Ann, lineNumber=3, stop=false]", context.toString());
    }
}
