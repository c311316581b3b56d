package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/** Closes a dialog: the given one on a view click, or the one whose button was clicked. */
public final class DismissClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DismissClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    public DismissClickListener(int kind) {
        this(null, kind);
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
