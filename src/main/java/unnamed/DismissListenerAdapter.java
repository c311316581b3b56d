/*
 * Wraps an optional Action as a dialog dismiss listener: each dismiss event runs the action, and a
 * null action makes dismissal do nothing.
 */
package unnamed;

import android.content.DialogInterface;

/** Runs action (if any) when a dialog is dismissed. */
public final class DismissListenerAdapter implements DialogInterface.OnDismissListener {
    public final Action action;
    public final int kind;

    public DismissListenerAdapter(Action action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (action != null) {
            action.invoke();
        }
    }
}
