package unnamed;

import android.view.View;

/** The OK button of a DialogBuilder dialog: it closes the dialog. */
public final class DialogButtonListener implements View.OnClickListener {
    public final DialogBuilder builder;
    public final int kind;

    public DialogButtonListener(DialogBuilder builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (builder.dialog != null) {
            builder.dialog.dismiss();
        }
    }
}
