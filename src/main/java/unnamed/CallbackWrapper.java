package unnamed;

/** Runs the subscription check's answer through checkSubscriptions (EventDispatcher 25), then the callback. */
public final class CallbackWrapper implements Callback {
    public final Callback callback;
    public final int kind;

    public CallbackWrapper(Callback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object response) {
        return new EventDispatcher(25, AppContextHolder.app.getPrefs(), callback).invoke(response);
    }
}
