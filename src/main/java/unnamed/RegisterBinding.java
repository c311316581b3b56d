package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/** View binding of the Telegram RegisterActivity: first and last name, and the register button. */
public final class RegisterBinding {
    public final View root;
    public final EditText firstInput;
    public final EditText secondInput;
    public final Button button;

    public RegisterBinding(View root, EditText firstInput, EditText secondInput, Button button) {
        this.root = root;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.button = button;
    }
}
