/*
 * Calls Kotlin and kotlinx helpers the way compiled Kotlin calls them. They are a function
 * reference that creates semaphore segments, a list bridge from count/removeItem to size/remove,
 * and a suspend-function continuation frame. The rest are a nullable serial descriptor wrapper and
 * a coroutine context element. Each test builds its input by hand and checks the results through
 * the standard Java or Kotlin interfaces.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

/** Kotlin's and kotlinx's pieces in the tree, called as compiled Kotlin calls them. */
public class KotlinPiecesTest {

    @Test
    public void createSegmentReferenceLinksTheNewSegment() {
        // invoke takes the new segment's id and the previous segment, null for the first one.
        SemaphoreSegment first = (SemaphoreSegment) CreateSegmentFunction.CREATE_SEGMENT.invoke(0L, null);
        SemaphoreSegment second = (SemaphoreSegment) CreateSegmentFunction.CREATE_SEGMENT.invoke(1L, first);
        assertEquals(1, second.id);
        // The new segment keeps the segment it was created after as its prev link.
        assertSame(first, second.prev);
        assertEquals("createSegment", CreateSegmentFunction.CREATE_SEGMENT.getName());
    }

    @Test
    public void countedListBridgesSizeAndRemove() {
        List<Object> backing = new ArrayList<>(List.of("a", "b"));
        // The bridge's size() reads getCount() and remove(i) calls removeItem(i), so a subclass
        // only supplies those plus get.
        CountedList list = new CountedList() {
            public int getCount() {
                return backing.size();
            }

            public Object removeItem(int i) {
                return backing.remove(i);
            }

            public Object get(int i) {
                return backing.get(i);
            }
        };
        assertEquals(2, list.size());
        assertEquals("a", list.remove(0));
        // After removal the bridge compares equal to an ordinary List holding the rest.
        assertEquals(List.of("b"), list);
    }

    @Test
    public void emitContinuationResumesTheCollector() {
        List<Object> emitted = new ArrayList<>();
        // The collector records the continuation it is handed and returns "done", which
        // invokeSuspend must pass back unchanged.
        Emitter collector = (value, continuation) -> {
            emitted.add(continuation);
            return "done";
        };
        Continuation<Object> completion = new Continuation<Object>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {
            }
        };
        EmitContinuation frame = new EmitContinuation(collector, completion);
        // invokeSuspend stores the incoming result, sets the label's sign bit (label < 0), then
        // calls the collector with the frame itself as continuation.
        assertEquals("done", frame.invokeSuspend("result"));
        assertEquals("result", frame.result);
        assertTrue(frame.label < 0);
        assertSame(frame, emitted.get(0));
    }

    @Test
    public void nullableDescriptorAddsAQuestionMark() {
        // A non-nullable descriptor with two elements, x and y; element descriptors point back to
        // itself.
        SerialDescriptorBase plain = new SerialDescriptorBase() {
            public String getSerialName() {
                return "Point";
            }

            public SerialKind getKind() {
                return SerialKind.ENUM;
            }

            public boolean isNullable() {
                return false;
            }

            public boolean isInline() {
                return false;
            }

            public int getElementsCount() {
                return 2;
            }

            public String getElementName(int index) {
                return index == 0 ? "x" : "y";
            }

            public int getElementIndex(String name) {
                return "x".equals(name) ? 0 : 1;
            }

            public List getAnnotations() {
                return List.of();
            }

            public List getElementAnnotations(int index) {
                return List.of();
            }

            public SerialDescriptorBase getElementDescriptor(int index) {
                return this;
            }
        };
        // The wrapper appends "?" to the serial name and reports nullable. It keeps the wrapped
        // descriptor's element names and indices.
        NullableSerialDescriptor nullable = new NullableSerialDescriptor(plain);
        assertEquals("Point?", nullable.getSerialName());
        assertTrue(nullable.isNullable());
        assertEquals(Set.of("x", "y"), nullable.getSet());
        assertEquals(1, nullable.getElementIndex("y"));
        // Two wrappers of the same descriptor are equal, but a wrapper never equals the plain
        // descriptor.
        assertEquals(new NullableSerialDescriptor(plain), nullable);
        assertNotEquals(plain, nullable);
    }

    @Test
    public void contextElementIsFoundByItsKey() {
        ContextElement element = new ContextElement(null);
        // Adding the empty context gives back a context that still finds the element under its own
        // key.
        CoroutineContext context = element.plus(EmptyCoroutineContext.INSTANCE);
        assertSame(element, context.get(ContextElement.Key));
        // Removing the element's own key leaves the empty context.
        assertSame(EmptyCoroutineContext.INSTANCE, element.minusKey(ContextElement.Key));
        // fold calls the operation once, with the initial value and the element itself.
        assertEquals("acc+element", element.fold("acc", (acc, e) -> acc + (e == element ? "+element" : "")));
    }
}
