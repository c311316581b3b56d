/*
 * Builds an ML Kit translator from English to the device language, downloads its model if needed,
 * translates the message body and shows the result in a dialog.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

import java.util.Locale;

import messages.messenger.messages.R;

/** Translates a message's text (from English) into the device language and shows the result. */
public final class TranslateAction implements Action {
    public final ConversationHolder holder;
    public final MessageRecord message;
    public final Context context;

    public TranslateAction(ConversationHolder holder, MessageRecord message, Context context) {
        this.holder = holder;
        this.message = message;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Translator translator = Translation.getClient(new TranslatorOptions.Builder().setSourceLanguage("en")
                .setTargetLanguage(Locale.getDefault().getLanguage()).build());
        // Each step starts only after the one before it succeeds, so a failed download or
        // translation shows nothing. The complete listener closes the translator on success and on
        // failure alike.
        translator.downloadModelIfNeeded()
                .onSuccessTask(unused -> translator.translate(message.body))
                .addOnSuccessListener(text -> new AlertDialog.Builder(context).setTitle(R.string.settings_translate)
                        .setMessage(text).setPositiveButton(android.R.string.ok, null).show())
                .addOnCompleteListener(task -> translator.close());
        // Returns at once, and the translation and the dialog follow asynchronously.
        return UnitValue.INSTANCE;
    }
}
