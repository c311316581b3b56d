package unnamed;

import freemarker.template.TemplateModelException;

/** A template error raised by a value or built-in (a missing value, an unsupported operation). */
public class JsonPathError extends TemplateModelException {
    public JsonPathError(String message, Throwable cause, EvalContext env) {
        super(message, cause);
    }
}
