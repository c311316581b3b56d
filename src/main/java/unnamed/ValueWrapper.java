package unnamed;

import freemarker.template.TemplateModel;
import freemarker.template.utility.ClassUtil;

/**
 * A part of an error message that is described only when printed: kind 0 puts "a" or "an" before
 * the wrapped part, kind 1 is the template type of a value, other kinds print the value as is.
 */
public final class ValueWrapper {
    public final Object value;
    public final int kind;

    public ValueWrapper(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public String toString() {
        String s = kind == 1 ? ClassUtil.getFTLTypeDescription((TemplateModel) value) : String.valueOf(value);
        if (kind != 0 || s.isEmpty()) {
            return s;
        }
        return ("aeiouAEIOU".indexOf(s.charAt(0)) >= 0 ? "an " : "a ") + s;
    }
}
