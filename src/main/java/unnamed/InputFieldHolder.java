package unnamed;

import android.widget.EditText;

/** The text field of a message composer. */
public final class InputFieldHolder {
    public final EditText editText;

    public InputFieldHolder(EditText editText) {
        this.editText = editText;
    }
}
