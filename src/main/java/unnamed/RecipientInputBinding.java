package unnamed;

import android.view.View;
import android.widget.EditText;

/** View binding of RecipientInputActivity: the recipient text field. */
public final class RecipientInputBinding {
    public final View root;
    public final EditText recipientInput;

    public RecipientInputBinding(View root, EditText recipientInput) {
        this.root = root;
        this.recipientInput = recipientInput;
    }
}
