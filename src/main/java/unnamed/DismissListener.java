package unnamed;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

/** Marks an ad wait as over when its progress dialog goes away. */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Ref.BooleanRef done;
    public final int kind;

    public DismissListener(Ref.BooleanRef done, int kind) {
        this.done = done;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        done.element = true;
    }
}
