/*
 * Combines several MessageInfoFactory instances and answers each query from the first factory, in
 * array order, that supports the message type.
 */
package unnamed;

public final class CompositeMessageInfoFactory implements MessageInfoFactory {
    /**
     * Order matters: when two factories support one type, the earlier one wins. An empty array
     * supports nothing.
     */
    public MessageInfoFactory[] factories;

    public CompositeMessageInfoFactory(MessageInfoFactory... factories) {
        this.factories = factories;
    }

    @Override public final boolean isSupported(Class messageType) {
        for (MessageInfoFactory factory : factories) {
            if (factory.isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }

    @Override public final MessageInfo messageInfoFor(Class messageType) {
        for (MessageInfoFactory factory : factories) {
            if (factory.isSupported(messageType)) {
                // Support is checked again on each call rather than cached from isSupported.
                return factory.messageInfoFor(messageType);
            }
        }
        // When no factory matches, the type is not supported at all.
        throw new UnsupportedOperationException("No factory is available for message type: " + messageType.getName());
    }
}
