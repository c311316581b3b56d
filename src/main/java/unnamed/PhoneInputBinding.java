/*
 * Keeps the root of the phone-input layout and looks up its phone field and next button once in
 * the constructor, so callers reach them without further lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import messages.messenger.messages.R;

/** View binding of PhoneInputActivity: the phone number field and the next button. */
public final class PhoneInputBinding {
    public final View root;
    public final EditText editPhone;
    public final Button buttonNext;

    public PhoneInputBinding(View root) {
        this.root = root;
        this.editPhone = root.findViewById(R.id.edit_phone);
        this.buttonNext = root.findViewById(R.id.button_next);
    }

    public static PhoneInputBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with a null parent, so the root's XML layout parameters are not
        // resolved against any container.
        return new PhoneInputBinding(inflater.inflate(R.layout.activity_telegram_phone_input, null));
    }
}
