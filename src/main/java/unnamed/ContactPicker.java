package unnamed;

import com.soltetix.messenger.utils.Contact;

/** A contact chooser: the contact picked last. */
public final class ContactPicker {
    public Contact selection;
}
