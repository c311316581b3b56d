package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** The schemas of the message classes: how to freeze a message and merge one into another. */
public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();

    public Schema schemaFor(Class messageClass) {
        return new Schema(messageClass);
    }

    /** The schema of one message class, over its instance fields. */
    public static final class Schema {
        public final Class messageClass;

        public Schema(Class messageClass) {
            this.messageClass = messageClass;
        }

        /** Nothing to do beyond the frozen flag: the fields of a frozen message are not written again. */
        public void makeImmutable(Object message) {
        }

        /** Copies every field of from that is set (not null, zero or false) into to. */
        public void mergeFrom(Object to, Object from) {
            try {
                for (Class c = messageClass; c != LiteMessage.class && c != null; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (!Modifier.isStatic(field.getModifiers())) {
                            field.setAccessible(true);
                            Object value = field.get(from);
                            if (value != null && !value.equals(0) && !value.equals(0L) && !value.equals(false) && !value.equals(0.0) && !value.equals(0f)) {
                                field.set(to, value);
                            }
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
