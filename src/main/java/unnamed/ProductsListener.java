package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The answer to a product query, handed to the screen that asked (kind 6: the coin packs of
 * CoinsPurchaseActivity, shown by TaskDispatcher2's default case on the main thread).
 */
public final class ProductsListener implements OnSuccessListener<Object> {
    public final Activity activity;
    public final int kind;

    public ProductsListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        activity.runOnUiThread(new TaskDispatcher2(29, activity, result));
    }
}
