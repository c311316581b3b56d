// Stands in for Play Billing's purchase query call: asks the client for the purchases it holds and hands them to the callback handler.
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

public final class TaskProxy implements Callable<Object> {
    public final Task2 task;
    public final TaskCallbackHandler handler;

    public TaskProxy(Task2 task, TaskCallbackHandler handler) {
        this.task = task;
        this.handler = handler;
    }

    @Override
    public Object call() {
        List purchases = task.queryPurchases();
        BillingResult result = new BillingResult(0, "");
        task.getCallbackHandler().post(() -> handler.onPurchasesUpdated(result, purchases));
        return null;
    }
}
