package unnamed;

/**
 * Kind 1: a message's contact was opened; its cached handle is dropped, so the next open looks
 * the address up again (it may have been saved meanwhile).
 */
public final class HolderCallback implements Callback {
    public final ConversationHolder holder;
    public final int kind;

    public HolderCallback(ConversationHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object handle) {
        holder.holders.values().remove(handle);
        return UnitValue.INSTANCE;
    }
}
