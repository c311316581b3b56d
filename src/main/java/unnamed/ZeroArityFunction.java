/*
 * Base for zero-argument Kotlin function references that pass no owner, name or signature to the
 * superclass.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class ZeroArityFunction extends FunctionReferenceImpl implements Function0 {
    public static final int ZERO = 0;

    protected ZeroArityFunction() {
        super(0, null, null, null, 0);
    }
}
