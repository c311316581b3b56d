/*
 * Exposes a Java object's overloaded method to FreeMarker templates both as a callable method and
 * as an indexed sequence. Indexing calls the method with the index as the only argument. Overload
 * resolution picks the method and converted arguments from the call's values, and invocation
 * failures are wrapped with the target object and method attached.
 */
package unnamed;

import freemarker.ext.beans.BeansWrapper;
import freemarker.template.SimpleNumber;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateSequenceModel;
import java.util.Collections;
import java.util.List;

public final class IndexedValueList implements MethodNode, TemplateSequenceModel {
    public final Object value;
    public final MethodGroup function;
    public final BeansWrapper context;

    public IndexedValueList(Object obj, MethodGroup function, BeansWrapper context) {
        this.value = obj;
        this.function = function;
        this.context = context;
    }

    @Override
    public final Object call(List callInfo) throws JsonPathError {
        final var function = this.function;
        final var obj = this.value;
        final var context = this.context;
        // resolve picks the overload that matches callInfo and converts the arguments for it.
        final var resolvedCall = function.resolve(callInfo, context);
        final var method = resolvedCall.callable;
        try {
            final var v = method.invoke(context, obj, resolvedCall.arguments);
            return v;
        } catch (Exception e) {
            // JsonPathError passes through unchanged; any other failure is wrapped along with
            // whether the method is static or a constructor.
            if (e instanceof JsonPathError) {
                throw (JsonPathError) e;
            } else {
                throw InvocationErrors.create(obj, new ValueWrapper(method, 10), method.isStatic(), method.isConstructor(), e);
            }
        }
    }

    @Override
    public final TemplateModel get(int index) throws JsonPathError {
        // get(3) calls with a single SimpleNumber of 3. The result must be a TemplateModel, or the
        // cast fails.
        return (TemplateModel) call(Collections.singletonList(new SimpleNumber(Integer.valueOf(index))));
    }

    @Override
    public final int size() throws JsonPathError {
        // size always throws, so templates can index this sequence but cannot measure it.
        final var str = IndexedValueList.class.getName();
        throw new JsonPathError("?size is unsupported for ".concat(str), null, null);
    }
}
