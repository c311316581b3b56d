package unnamed;

import android.content.Intent;

/** A row of a popup or sheet menu: runs its action, or else starts its intent (ActionClickListener kind 0). */
public final class ActionItem {
    public final Action action;
    public final Intent intent;

    public ActionItem(Action action, Intent intent) {
        this.action = action;
        this.intent = intent;
    }
}
