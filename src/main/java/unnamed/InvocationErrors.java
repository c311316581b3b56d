package unnamed;

public abstract class InvocationErrors {
    /** The template error for a Java method or constructor that threw when a template called it. */
    public static JsonPathError create(Object target, Object member, boolean isStatic, boolean isConstructor, Exception e) {
        Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
        String what = isConstructor ? "Java constructor " + member : isStatic ? "Java method " + member : "Java method " + member + " on " + target;
        return new JsonPathError(what + " threw an exception: " + cause, cause, null);
    }
}
