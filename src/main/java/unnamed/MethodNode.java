package unnamed;

import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;
import java.util.List;

/** A Java method as a template value: called with the template's argument values. */
public interface MethodNode extends TemplateModel {
    Object call(List arguments) throws TemplateModelException;
}
