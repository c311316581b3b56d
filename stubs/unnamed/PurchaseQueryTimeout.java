// Stands in for Play Billing's timeout of a purchase query: the handler gets a service-timeout result and no purchases.
package unnamed;

import com.google.android.gms.internal.play_billing.zzbw;

public final class PurchaseQueryTimeout implements Runnable {
    public final Task2 task;
    public final TaskCallbackHandler handler;

    public PurchaseQueryTimeout(Task2 task, TaskCallbackHandler handler) {
        this.task = task;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.onPurchasesUpdated(new BillingStatus(-3, "Timeout"), zzbw.zzk());
    }
}
