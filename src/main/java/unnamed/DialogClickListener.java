package unnamed;

import android.content.DialogInterface;

/** A dialog's plain button (kind 1: OK): it closes the dialog. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public DialogClickListener(int kind) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
