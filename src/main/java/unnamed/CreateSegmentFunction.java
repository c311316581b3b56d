package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.sync.SemaphoreKt;

public final class CreateSegmentFunction
    extends FunctionReferenceImpl
    implements Function2
{
    /**
     * A shared, stateless function reference to createSegment.
     */
    public static final CreateSegmentFunction CREATE_SEGMENT = new CreateSegmentFunction(2, SemaphoreKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public CreateSegmentFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object l, Object semaphoreSegment) {
        long longValue = ((Number) l).longValue();
        SemaphoreSegment semaphoreSegment2 = (SemaphoreSegment) semaphoreSegment;
        // Builds the segment with id l, linked to the given previous segment, with 0 as the third
        // argument.
        return new SemaphoreSegment(longValue, semaphoreSegment2, 0);
    }
}
