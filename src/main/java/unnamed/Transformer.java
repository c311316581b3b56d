/*
 * Contract for turning any object into a FreeMarker TemplateModel with help from a
 * ConverterProvider.
 */
package unnamed;

import freemarker.template.TemplateModel;

public interface Transformer {

  TemplateModel apply(Object toTranscode, ConverterProvider options);
}
