/*
 * Mutable state passed along a line-based parse: a read-only view of the enclosing components, a
 * buffer for the current unfolded line, a line counter starting at 1 and a stop flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ParseContext {

	public final List parentComponents;

	public final DrawableCallback unfoldedLine;

	public int lineNumber = 1;

	public boolean stop = false;

	public ParseContext(ArrayList parentComponents) {
		// The wrapper blocks changes through this field, yet later changes to the caller's list
		// still show through.
		this.parentComponents = Collections.unmodifiableList(parentComponents);
		unfoldedLine = new DrawableCallback(6);
	}

	@Override
	public final String toString() {
		return "Context [parentComponents=" + parentComponents + ", unfoldedLine=" + ((StringBuilder) unfoldedLine.content).toString() + ", lineNumber=" + lineNumber + ", stop=" + stop + "]";
	}
}
