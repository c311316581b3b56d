/*
 * Runs when the user agrees to the terms. It dismisses the dialog, reads both name fields with
 * surrounding whitespace trimmed, and sends a TDLib RegisterUser request through the app's
 * Telegram client. The reply goes first to TdResultCallback(1) and then to the page callback.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.soltetix.messenger.telegram.RegisterActivity;

import kotlin.text.StringsKt;

import org.drinkless.tdlib.TdApi;

/** "Agree" in the Telegram terms dialog: registers the account under the two names typed in RegisterActivity. */
public final class TermsClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RegisterBinding binding;
    public final RegisterActivity activity;

    public TermsClickListener(int kind, RegisterBinding binding, RegisterActivity activity) {
        this.kind = kind;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The trimmed text is sent exactly as typed, and an empty field becomes an empty name,
        // since nothing checks it here.
        String firstName = StringsKt.trim(((EditText) binding.firstInput).getText()).toString();
        String lastName = StringsKt.trim(((EditText) binding.secondInput).getText()).toString();
        activity.getAppInstance().getTelegram().sendRequest(new TdApi.RegisterUser(firstName, lastName), result -> {
            new TdResultCallback(1).onResult(result);
            // The sign-up screen closes once Telegram answered (PageCallbackInvoker 24).
            new PageCallbackInvoker(activity, 24).invoke(result);
        });
    }
}
