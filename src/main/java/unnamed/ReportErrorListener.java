/*
 * When the error dialog's button is clicked, composes a mailto: intent whose subject names the
 * failed premium purchase and this package, and whose body is the validator response's string
 * form, then starts it through startExternalActivity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.premium.PremiumActivity;

/** The purchase error's "Report Error" button: an e-mail to support with the server's answer. */
public final class ReportErrorListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseActivity activity;
    public final PremiumActivity.Companion.PurchaseValidatorResponse response;

    public ReportErrorListener(int kind, BaseActivity activity, PremiumActivity.Companion.PurchaseValidatorResponse response) {
        this.kind = kind;
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_SENDTO with a bare mailto: URI offers only e-mail apps, and no recipient is
        // filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, "Premium purchase failed (" + activity.getPackageName() + ")")
                .putExtra(Intent.EXTRA_TEXT, String.valueOf(response));
        activity.startExternalActivity(intent, null);
    }
}
