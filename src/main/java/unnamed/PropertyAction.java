package unnamed;

import java.security.PrivilegedAction;

/** Reads a system property, giving a default where it is unset. */
public final class PropertyAction implements PrivilegedAction {
    public final String key;
    public final String defaultValue;

    public PropertyAction(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object run() {
        return System.getProperty(key, defaultValue);
    }
}
