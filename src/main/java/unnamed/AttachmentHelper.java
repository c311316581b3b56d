package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.soltetix.messenger.App;

import messages.messenger.messages.R;

/** Saves a message's attachment to the shared media collections, then says so on view. */
public final class AttachmentHelper {

    public static void saveAttachment(View view, MessagePart part) {
        App.runInBackground(new BackgroundTask(20, view, part), uri -> {
            if (uri != null) {
                Snackbar.make(view, R.string.chat_message_saved, Snackbar.LENGTH_SHORT).show();
            }
            return UnitValue.INSTANCE;
        });
    }
}
