/*
 * Adapts a Play services task's success listener to Callback. The result goes to callback
 * unchanged, and kind is not kept.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/** Hands a task's result to a Callback. */
public final class SuccessCallback implements OnSuccessListener {
    public final Callback callback;

    public SuccessCallback(Callback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        callback.invoke(result);
    }
}
