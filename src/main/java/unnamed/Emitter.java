/*
 * A FlowCollector whose emit takes the value plus a continuation.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

public interface Emitter extends FlowCollector {
    Object emit(Object obj, kotlin.coroutines.Continuation continuation);
}
