/*
 * Reads the first vCard at the uri and turns it into a DialogBuilder with its numbers, display
 * name and first photo's URL. Any read or parse error, a null stream or a file with no card gives
 * null.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.util.ArrayList;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.property.Photo;
import ezvcard.property.Telephone;

/** The dialog of a contact card (vCard) sent in a message: its name, photo and numbers. */
public final class VCardDialog {
    /** Null when the card cannot be read. */
    public static DialogBuilder createDialog(Context context, Uri uri) {
        VCard card;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            card = in != null ? Ezvcard.parse(in).first() : null;
        } catch (Exception e) {
            return null;
        }
        if (card == null) {
            return null;
        }
        ArrayList<String> numbers = new ArrayList<>();
        // Numbers without text are skipped, so the array holds only usable entries.
        for (Telephone telephone : card.getTelephoneNumbers()) {
            if (telephone.getText() != null) {
                numbers.add(telephone.getText());
            }
        }
        // Without a formatted name, the first number serves as the name. With no numbers either,
        // the name is an empty string.
        String name = card.getFormattedName() != null ? card.getFormattedName().getValue() : (numbers.isEmpty() ? "" : numbers.get(0));
        Photo photo = card.getPhotos().isEmpty() ? null : card.getPhotos().get(0);
        return new DialogBuilder(context, numbers.toArray(new String[0]), name, photo != null ? photo.getUrl() : null, null);
    }
}
