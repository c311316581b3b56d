package unnamed;

import java.util.HashMap;

/** The local variables of a running macro. */
public final class MacroFrame extends HashMap<String, Object> {
    public void setLocal(Object value, String name) {
        put(name, value);
    }
}
