/*
 * Collects template output in a StringBuilder. On close, it stores the text as a string variable
 * in one of four places: the current macro's locals, the global namespace, the current namespace
 * or a given namespace. Writes never reach the delegate; only flush is passed on.
 */
package unnamed;

import freemarker.template.SimpleScalar;
import freemarker.template.TemplateModel;
import java.io.IOException;
import java.io.Writer;

public final class VariableSetWriter extends Writer {
    public final StringBuilder buffer;
    public final Writer delegate;
    public final boolean inMacroBody;
    public final String variableName;
    public final EvalContext interpreter;
    public final TemplateModel scope;
    public final boolean isGlobal;

    public VariableSetWriter(
            StringBuilder buffer,
            Writer delegate,
            boolean inMacroBody,
            EvalContext interpreter,
            String variableName,
            boolean isGlobal,
            TemplateModel scope) {
        this.buffer = buffer;
        this.delegate = delegate;
        this.inMacroBody = inMacroBody;
        this.interpreter = interpreter;
        this.variableName = variableName;
        this.isGlobal = isGlobal;
        this.scope = scope;
    }

    @Override
    public final void close() throws IOException {
        String name = this.variableName;
        Throwable err;
        SimpleScalar value = new SimpleScalar(this.buffer.toString());

        try {
            // Precedence: a macro body wins over isGlobal, which wins over an explicit scope; a
            // null scope means the current namespace.
            if (this.inMacroBody) {
                MacroFrame frame = this.interpreter.macroFrame;
                if (frame == null) {
                    throw new IllegalStateException("Not executing macro body");
                }
                frame.setLocal(value, name);
            } else if (this.isGlobal) {
                this.interpreter.globalNamespace.set(value, name);
            } else if (this.scope == null) {
                this.interpreter.currentNamespace.set(value, name);
            } else {
                ((Namespace) this.scope).set(value, name);
            }

        } catch (IllegalStateException e) {
            // Only IllegalStateException, such as the missing macro frame, becomes an IOException;
            // it carries the variable name and message but not the cause.
            err = e;
            throw new IOException(new StringBuilder("Could not set variable ").append(name).append(": ")
                    .append(err.getMessage()).toString());
        }
    }

    @Override
    public final void flush() throws IOException {
        this.delegate.flush();
    }

    @Override
    public final void write(char[] cbuf, int off, int len) {
        // The buffer is never cleared, so closing twice stores the same text again.
        this.buffer.append(cbuf, off, len);
    }
}
