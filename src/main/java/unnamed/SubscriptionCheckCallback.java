package unnamed;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.premium.PremiumActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The end of a subscription purchase: once the server check answered, a valid subscription is
 * logged, a refused one shows the purchase error, and the purchase listener gets the subscriptions.
 */
public final class SubscriptionCheckCallback implements Callback {
    public final BiFunctionType listener;
    public final List purchases;
    public final App app;
    public final BillingOutcome result;
    public final ArrayList subscriptions;
    public final int kind;

    public SubscriptionCheckCallback(BiFunctionType listener, List purchases, App app, BillingOutcome result, ArrayList subscriptions, int kind) {
        this.listener = listener;
        this.purchases = purchases;
        this.app = app;
        this.result = result;
        this.subscriptions = subscriptions;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object response) {
        PremiumActivity.Companion.PurchaseValidatorResponse validation = (PremiumActivity.Companion.PurchaseValidatorResponse) response;
        if (validation.getExpires() > System.currentTimeMillis()) {
            AppHelpers.logEvent(app, App.AnalyticsEvent.PremiumPurchased);
        } else {
            App.showPurchaseError(validation, app.baseActivity);
        }
        if (listener != null) {
            listener.invoke(result, subscriptions);
        }
        return UnitValue.INSTANCE;
    }
}
