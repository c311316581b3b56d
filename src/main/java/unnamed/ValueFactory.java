package unnamed;

import freemarker.ext.beans.BeansWrapper;
import freemarker.ext.util.ModelFactory;
import freemarker.template.ObjectWrapper;
import freemarker.template.TemplateModel;

/** Wraps objects of one kind of class for templates; kind 6: numbers. */
public final class ValueFactory implements ModelFactory {
    public final int kind;

    public ValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public TemplateModel create(Object object, ObjectWrapper wrapper) {
        return new NumericHolder(object, (BeansWrapper) wrapper, false);
    }
}
