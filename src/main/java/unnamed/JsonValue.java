package unnamed;

import freemarker.template.TemplateCollectionModel;

/** The keys or values of a hash: a collection, possibly also a sequence. */
public interface JsonValue extends TemplateCollectionModel {
}
