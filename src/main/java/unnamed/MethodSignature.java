/*
 * Keys a method by its name and parameter types alone, so two Method objects with the same
 * signature compare and hash as equal even when different classes declare them; the declaring
 * class and the return type play no part.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Arrays;

/** A method or constructor by name and parameter types, equal across overriding classes. */
public final class MethodSignature {
    public final String name;
    public final Class[] parameterTypes;

    public MethodSignature(String name, Class[] parameterTypes) {
        this.name = name;
        this.parameterTypes = parameterTypes;
    }

    public MethodSignature(Method method) {
        this(method.getName(), method.getParameterTypes());
    }

    @Override
    public boolean equals(Object o) {
        // Arrays.equals compares the parameter types element by element, so two separately
        // obtained arrays holding the same classes match, which comparing the arrays themselves
        // would not.
        return o instanceof MethodSignature && name.equals(((MethodSignature) o).name)
                && Arrays.equals(parameterTypes, ((MethodSignature) o).parameterTypes);
    }

    @Override
    public int hashCode() {
        // Built from the same two parts that equals compares, so equal signatures always hash
        // alike.
        return name.hashCode() + 31 * Arrays.hashCode(parameterTypes);
    }
}
