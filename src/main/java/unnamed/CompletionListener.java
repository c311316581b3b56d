package unnamed;

/** Hands a background result on to its callback (TaskCallbackHandler: the validated purchases); a null result goes nowhere. */
public final class CompletionListener implements Callback {
    public final Callback callback;
    public final int kind;

    public CompletionListener(Callback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        if (result != null) {
            callback.invoke(result);
        }
        return UnitValue.INSTANCE;
    }
}
