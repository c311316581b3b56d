/*
 * Contract for turning an arbitrary object into a FreeMarker template model, which may throw
 * JsonPathError. It also exposes three shared wrappers: the BeansWrapper default instance,
 * FreeMarker's default wrapper and its simple wrapper.
 */
package unnamed;

import freemarker.ext.beans.BeansWrapper;
import freemarker.template.ObjectWrapper;
import freemarker.template.TemplateModel;

public interface ConverterProvider {
    ObjectWrapper DEFAULT_CONVERTER = createDefaultConverter();

    static ObjectWrapper createDefaultConverter() {
        return BeansWrapper.getDefaultInstance();
    }

    TemplateModel convert(Object object) throws JsonPathError;

    ObjectWrapper DEFAULT_OPTIONS = ObjectWrapper.DEFAULT_WRAPPER;

    ObjectWrapper DEFAULT_FORMAT = ObjectWrapper.SIMPLE_WRAPPER;

}
