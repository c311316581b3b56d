/*
 * Links context entries into a chain where each node records its distance from the root, one more
 * than its parent's.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ContextChain {
	public static final Logger LOGGER;
	/**
	 * The root has depth 0 and no entries, and chains are built down from it.
	 */
	public static final ContextChain ROOT;
	public final ContextEntries context;
	public final int depth;

	static {
		LOGGER = Logger.getLogger(ContextChain.class.getName());
		ROOT = new ContextChain();
	}

	public ContextChain(final ContextChain parent, final ContextEntries context) {
		this.context = context;
		depth = 1 + parent.depth;
		// Logs with a stack trace only when a node lands on depth exactly 1000, not at deeper
		// levels, and construction continues either way.
		if (depth == 1000) {
			ContextChain.LOGGER.log(Level.SEVERE, "Context ancestry chain length is abnormally long. This suggests an error in application code. Length exceeded: 1000", new Exception());
		}
	}

	public ContextChain() {
		context = null;
		depth = 0;
	}
}
