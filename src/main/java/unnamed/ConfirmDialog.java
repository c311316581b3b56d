/*
 * Lays out the message above a single OK button in a vertical LinearLayout and makes that the
 * dialog's content.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/** Asks to confirm message; the OK button closes the dialog and runs onConfirm. */
public class ConfirmDialog extends AppCompatDialog {
    public ConfirmDialog(Context context, CharSequence message, Action onConfirm) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(message);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        // The listener is given this dialog so it can close it before running onConfirm.
        ok.setOnClickListener(new ClickActionListener(20, this, onConfirm));
        layout.addView(text);
        layout.addView(ok);
        setContentView(layout);
    }
}
