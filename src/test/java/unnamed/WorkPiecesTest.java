/*
 * Checks that the end action passes a StoppedException's reason (3) to the stop callback, returns
 * Unit and ignores a null argument. It also checks the foreground tag, which is expected to be 23
 * characters long.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** WorkManager's pieces in the tree. */
public class WorkPiecesTest {

    @Test
    public void endActionStopsTheWorkerWithTheReason() {
        List<Integer> reasons = new ArrayList<>();
        AsyncTraceEndAction end = new AsyncTraceEndAction(reasons::add, false, null, new WorkTraceInfo("id"));
        assertEquals(kotlin.Unit.INSTANCE, end.invoke(new StoppedException(3)));
        end.invoke(null);
        assertEquals(List.of(3), reasons);
        assertEquals("WM-WorkForegroundRunnab", WorkForegroundTags.TAG);
    }
}
