package unnamed;

import androidx.core.os.CancellationSignal;
import androidx.transition.Transition;

import java.lang.reflect.Method;

/** Kind 12, the only one the code creates: a cancelled fragment transition stops, and its end callback runs. */
public final class IndexedAction implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Transition transition;
    public final Runnable callback;

    public IndexedAction(int kind, Transition transition, Runnable callback) {
        this.kind = kind;
        this.transition = transition;
        this.callback = callback;
    }

    /** androidx keeps Transition.cancel() to its own packages, so it is called as they would. */
    @Override
    public void onCancel() {
        try {
            Method cancel = Transition.class.getDeclaredMethod("cancel");
            cancel.setAccessible(true);
            cancel.invoke(transition);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        callback.run();
    }
}
