package unnamed;

public final class MethodArgumentsCheck extends ArgumentCheck {

    public static final Class[] METHOD_TYPES = {MethodRef.class};

    public static final Class[] METHOD_OR_FUNCTION_TYPES = {MethodRef.class, FunctionRef.class};

    public MethodArgumentsCheck(CheckSource source, FilterNode filterNode, boolean allowFunction, boolean allowLambda, String[] names, EvalContext evalContext) {
        // Only allowFunction changes the accepted types. allowLambda changes just the description,
        // for example "method or function or lambda expression".
        super(source, filterNode, "method" + (allowFunction ? " or function" : "") + (allowLambda ? " or lambda expression" : ""), allowFunction ? METHOD_OR_FUNCTION_TYPES : METHOD_TYPES, names, evalContext);
    }

    public MethodArgumentsCheck(CheckSource source, FilterNode filterNode, String[] names, EvalContext evalContext) {
        // Accepts methods only.
        this(source, filterNode, false, false, names, evalContext);
    }
}
