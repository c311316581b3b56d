/*
 * Reads a system property inside a privileged block and falls back to a given default when the
 * security manager refuses access.
 */
package unnamed;

import freemarker.log.Logger;
import freemarker.template.utility.StringUtil;
import java.security.AccessControlException;
import java.security.AccessController;

public abstract class SystemPropertyAccess {
	public static final Logger LOG =
		Logger.getLogger("freemarker.security");

	public static String getSystemProperty(String key, String val) {
		try {
			// PropertyAction receives both the key and the default; its answer is returned as is
			// when no exception is thrown.
			return (String) AccessController.doPrivileged(new PropertyAction(key, val));
		} catch (AccessControlException e) {
			String message = "Insufficient permissions to read system property "
				+ StringUtil.jQuoteNoXSS(key)
				+ ", using default value "
				+ StringUtil.jQuoteNoXSS(val);
			// The denial is only logged as a warning, with the key and the default quoted; the
			// caller then gets the default instead of an error.
			LOG.warn(message);
		}
		return val;
	}
}
