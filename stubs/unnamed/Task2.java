// Stand-in for Play Billing's BillingClient (the app's Task2): an in-memory store that sells nothing; a test's own call hands it products or purchases.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class Task2 extends BillingConnection {
    // What the store holds: empty unless a test's own call adds to them.
    public static final List<ProductDetails> products = new ArrayList<>();
    public static final List<Purchase> purchases = new ArrayList<>();

    public final Context context;
    public final PurchaseUpdateListener listener;
    public final Object pendingPurchasesParams;
    final Handler handler = new Handler(Looper.getMainLooper());
    ExecutorService executor;
    // 0 disconnected, 1 connected, 2 closed.
    int state;

    public Task2(Object pendingPurchasesParams, Context context, PurchaseUpdateListener listener, BillingConnectionBuilder builder) {
        this.pendingPurchasesParams = pendingPurchasesParams;
        this.context = context;
        this.listener = listener;
    }

    public Task2(Object pendingPurchasesParams, Context context, BillingConnectionBuilder builder) {
        this(pendingPurchasesParams, context, null, builder);
    }

    static BillingResult ok() {
        return new BillingResult(0, "");
    }

    public boolean isReady() {
        return state == 1;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        state = 1;
        handler.post(() -> stateListener.onBillingSetupFinished(ok()));
    }

    public void endConnection() {
        state = 2;
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    // No one pays here: every flow ends as cancelled by the user, through the purchase listener.
    @Override
    public BillingResult launchBillingFlow(Activity activity, Object flowParams) {
        if (!isReady()) {
            return getErrorResult();
        }
        handler.post(() -> {
            if (listener != null) {
                listener.handlePurchaseUpdate(new BillingOutcome(1, "User canceled"), null);
            }
        });
        return ok();
    }

    // A test's own call only: the store takes the purchase as paid and reports it through the purchase listener.
    public void completePurchase(Purchase purchase) {
        synchronized (purchases) {
            purchases.add(purchase);
        }
        handler.post(() -> listener.handlePurchaseUpdate(new BillingOutcome(0, ""), new ArrayList(List.of(purchase))));
    }

    // The product query: answers the products asked for that the store holds.
    public void addOnSuccessListener(ProductQueryParams queryParams, OnSuccessListener resultListener) {
        BillingResult result = isReady() ? ok() : getErrorResult();
        List held = isReady() ? snapshot(products) : new ArrayList();
        List found = new ArrayList();
        for (Object product : held) {
            for (Object asked : queryParams.products) {
                if (((ProductDetails) product).productId.equals(((ProductBuilder) asked).productId)) {
                    found.add(product);
                }
            }
        }
        handler.post(() -> resultListener.onSuccess(new ProductQueryResult(result, found)));
    }

    // The purchases the store holds (what a purchase query answers).
    public List<Purchase> queryPurchases() {
        return snapshot(purchases);
    }

    public void consume(ConsumeResponseListener responseListener, ConsumeRequest request) {
        Purchase purchase = find(request.purchaseToken);
        synchronized (purchases) {
            purchases.remove(purchase);
        }
        BillingResult result = purchase != null ? ok() : new BillingResult(8, "Item not owned");
        handler.post(() -> responseListener.onConsumeResponse(result, request.purchaseToken));
    }

    public void acknowledge(AcknowledgeRequest request, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = find(request.purchaseToken);
        BillingResult result = purchase != null ? ok() : new BillingResult(8, "Item not owned");
        if (purchase != null) {
            try {
                purchase.c.put("acknowledged", true);
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    static Purchase find(String token) {
        synchronized (purchases) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken() != null && purchase.getPurchaseToken().equals(token)) {
                    return purchase;
                }
            }
        }
        return null;
    }

    static List snapshot(List list) {
        synchronized (list) {
            return new ArrayList(list);
        }
    }

    public Handler getCallbackHandler() {
        return handler;
    }

    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    // What a call answers when the service gave no result.
    public BillingStatus getErrorResult() {
        return state != 1 ? new BillingStatus(-1, "Service disconnected") : new BillingStatus(6, "Internal error");
    }

    public void logResult(int call, BillingStatus result, zzjd reason) {
        Log.w("BillingClient", "call " + call + ": " + result + " (" + reason + ")");
    }

    // Runs the call on the executor; when it has not finished after timeoutMillis, onTimeout runs on the handler.
    // Answers null when the executor takes no more work.
    public static Future submit(Callable call, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        Future future;
        try {
            future = executor.submit(call);
        } catch (RuntimeException e) {
            Log.w("BillingClient", "Async task throws exception!", e);
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }
}
