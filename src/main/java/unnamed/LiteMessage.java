package unnamed;

/**
 * A protobuf-lite message. It is mutable while a builder fills it and frozen once built; its
 * generated code answers invokeMethod (the method to run, numbered from 1: 4 makes a new mutable
 * instance, 5 a new builder).
 */
public abstract class LiteMessage {
    public boolean mutable = true;

    public abstract Object invokeMethod(int method);

    public final boolean isMutable() {
        return mutable;
    }

    public final void markImmutable() {
        mutable = false;
    }

    public final LiteMessage newMutableInstance() {
        return (LiteMessage) invokeMethod(4);
    }

    /** Whether the required fields are set; messages without required fields always are. */
    public boolean hasRequiredFields() {
        return true;
    }

    public static boolean isInitialized(LiteMessage message, boolean shouldMemoize) {
        return message.hasRequiredFields();
    }
}
