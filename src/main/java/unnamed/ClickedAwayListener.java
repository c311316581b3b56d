package unnamed;

import android.app.Dialog;

/** Closes the dialog when its view reports a click outside its content. */
public final class ClickedAwayListener implements Runnable {
    public final Dialog dialog;
    public final int kind;

    public ClickedAwayListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
