/*
 * Exposes the coroutines semaphore's segment constructor as a two-argument Kotlin function
 * reference, so code that takes a Function2 can create a segment from an id and its predecessor.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.sync.SemaphoreKt;

public final class CreateSegmentFunction
    extends FunctionReferenceImpl
    implements Function2
{
    /**
     * Shared instance. The arity 2, owner, name and JVM signature describe the referenced
     * createSegment(long, SemaphoreSegment) for the reference's equality and reflection.
     */
    public static final CreateSegmentFunction CREATE_SEGMENT = new CreateSegmentFunction(2, SemaphoreKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object id, Object prev) {
        // The id arrives boxed, so any Number is narrowed to long. A non-Number throws
        // ClassCastException.
        long idValue = ((Number) id).longValue();
        SemaphoreSegment prevSegment = (SemaphoreSegment) prev;
        // Builds the segment with that id, linked to the given previous segment, with 0 as the third
        // argument.
        return new SemaphoreSegment(idValue, prevSegment, 0);
    }
}
