/*
 * Exercises two protobuf-lite pieces through a tiny message type shaped like generated code.
 * Note's DEFAULT is marked immutable in a static initializer before any Builder wraps it. The
 * first test checks that the builder copies on write after build() and that clone() gives a
 * separate builder. The second checks that a composite MessageInfoFactory answers through the
 * factory that supports a type and throws for any other type.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** protobuf-lite's pieces in the tree, used as generated code uses them. */
public class ProtobufPiecesTest {
    static final class Note extends LiteMessage {
        static final Note DEFAULT = new Note();
        String text;

        static {
            DEFAULT.markImmutable();
        }

        @Override
        public Object invokeMethod(int method) {
            // Request 4 gets a fresh Note and every other request gets a new Builder.
            return method == 4 ? new Note() : new Builder();
        }
    }

    static final class Builder extends GeneratedBuilder {
        Builder() {
            super(Note.DEFAULT);
        }
    }

    @Test
    public void builderCopiesOnWriteAfterBuild() {
        Builder builder = new Builder();
        ((Note) builder.instance).text = "one";
        // build() is expected to leave the instance immutable and hand back the same object until
        // the builder is written again.
        Note built = (Note) builder.build();
        assertFalse(built.isMutable());
        assertSame(built, builder.build());
        // ensureMutable must copy the frozen instance, so writing "two" afterwards leaves built
        // still holding "one".
        builder.ensureMutable();
        ((Note) builder.instance).text = "two";
        assertEquals("one", built.text);
        assertEquals("two", ((Note) builder.buildPartial()).text);

        Builder copy = (Builder) builder.clone();
        assertNotSame(builder, copy);
        assertEquals("two", ((Note) copy.build()).text);
        // A builder over a Note that was never marked immutable must be rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new GeneratedBuilder(new Note()) {
        });
    }

    @Test
    public void compositeFactoryAsksItsFactoriesInOrder() {
        MessageInfo info = () -> "info";
        MessageInfoFactory strings = new MessageInfoFactory() {
            public boolean isSupported(Class type) {
                return type == String.class;
            }

            public MessageInfo messageInfoFor(Class type) {
                return info;
            }
        };
        CompositeMessageInfoFactory composite = new CompositeMessageInfoFactory(strings);
        assertSame(info, composite.messageInfoFor(String.class));
        // Only the String-supporting factory is registered, so Integer is unsupported and asking
        // for its info must throw UnsupportedOperationException.
        assertFalse(composite.isSupported(Integer.class));
        assertThrows(UnsupportedOperationException.class, () -> composite.messageInfoFor(Integer.class));
    }
}
