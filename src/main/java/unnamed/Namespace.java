package unnamed;

import freemarker.template.TemplateModel;
import java.util.HashMap;

/** The variables of a template namespace (global, main or an imported library). */
public final class Namespace extends HashMap<String, Object> implements TemplateModel {
    public void set(Object value, String name) {
        put(name, value);
    }
}
