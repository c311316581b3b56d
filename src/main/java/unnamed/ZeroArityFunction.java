package unnamed;

public abstract class ZeroArityFunction extends FunctionReferenceBase implements UnaryFunctionType {
    public static final int ZERO = 0;

    /**
     * Passes arity 0 and no owner, name or signature to the base.
     */
    protected ZeroArityFunction() {
        super(0, null, null, null, 0);
    }
}
