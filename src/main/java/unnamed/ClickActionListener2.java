/*
 * Dispatches a click by the action code given at construction: toggling a host's mode, forwarding
 * the view to two Giphy dialog helpers, or reading the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.giphy.sdk.ui.views.dialogview.GiphyDialogViewExtConfirmationKt;
import com.giphy.sdk.ui.views.dialogview.GiphyDialogViewExtVideoKt;

public final class ClickActionListener2
    implements View.OnClickListener
{

    /**
     * Codes 0 to 3 are named; any other value takes the default branch.
     */
    public final int action;

    public ClickActionListener2(int i) {
        this.action = i;
    }

    private final void noOp(View view) {}

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Context context = view.getContext();
                // The host is found through the view's context, so a view whose context is not a
                // ChatActivityRef makes this click a no-op.
                ChatActivityRef host = context instanceof ChatActivityRef ? (ChatActivityRef) context : null;
                if (host != null) {
                    // Mode 4 toggles with 0. From 4 the host goes to 0; from any other mode, for
                    // example 2, it goes to 4.
                    host.setMode(host.mode != 4 ? 4 : 0);
                    return;
                }
                return;
            case 1:
                break;
            case 2:
                GiphyDialogViewExtConfirmationKt.b(view);
                break;
            case 3:
                GiphyDialogViewExtVideoKt.c(view);
                return;
            default:
                view.getTag();
                return;
        }
    }
}
