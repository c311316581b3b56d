package unnamed;

import freemarker.template.TemplateHashModelEx2;

/** Walks the key-value pairs of a hash. */
public interface ResolvedValue extends TemplateHashModelEx2.KeyValuePairIterator {
}
