package unnamed;

import freemarker.template.TemplateHashModelEx;
import freemarker.template.TemplateModelException;

/** A hash whose keys and values can be listed. */
public interface JsonNode extends TemplateHashModelEx {
    @Override
    JsonValue keys() throws TemplateModelException;

    @Override
    JsonValue values() throws TemplateModelException;
}
