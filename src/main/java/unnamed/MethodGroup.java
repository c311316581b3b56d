package unnamed;

import freemarker.ext.beans.BeansWrapper;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

/** The overloads of one Java method name, as templates call them. */
public final class MethodGroup {
    public final Method[] overloads;

    public MethodGroup(Method... overloads) {
        this.overloads = overloads;
    }

    /** The first overload taking as many parameters as there are arguments, with the arguments unwrapped for it. */
    public Call resolve(List arguments, BeansWrapper wrapper) throws JsonPathError {
        for (Method method : overloads) {
            Class[] types = method.getParameterTypes();
            if (types.length == arguments.size()) {
                Object[] unwrapped = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    try {
                        unwrapped[i] = wrapper.unwrap((TemplateModel) arguments.get(i), types[i]);
                    } catch (TemplateModelException e) {
                        throw new JsonPathError("Argument " + (i + 1) + " of " + method.getName() + " cannot be used: " + e.getMessage(), e, null);
                    }
                }
                return new Call(new Member(method), unwrapped);
            }
        }
        throw new JsonPathError("No overload of " + overloads[0].getName() + " takes " + arguments.size() + " arguments", null, null);
    }

    /** An overload chosen for a call, with the Java arguments to pass. */
    public static final class Call {
        public final Member callable;
        public final Object[] arguments;

        public Call(Member callable, Object[] arguments) {
            this.callable = callable;
            this.arguments = arguments;
        }
    }

    /** One overload. */
    public static final class Member {
        public final Method method;

        public Member(Method method) {
            this.method = method;
        }

        /** Calls the method on target and wraps its result for the template. */
        public TemplateModel invoke(BeansWrapper wrapper, Object target, Object[] arguments) throws Exception {
            return wrapper.wrap(method.invoke(target, arguments));
        }

        public boolean isStatic() {
            return Modifier.isStatic(method.getModifiers());
        }

        public boolean isConstructor() {
            return false;
        }

        @Override
        public String toString() {
            return method.toString();
        }
    }
}
