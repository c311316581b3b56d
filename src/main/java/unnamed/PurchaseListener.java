package unnamed;

import com.soltetix.messenger.BaseActivity;

/**
 * The result of a one-time purchase flow started from activity (EventDispatcher 7: coins, sale). A
 * purchase that went through closes the screen with RESULT_OK; a cancelled or failed one leaves it open.
 */
public final class PurchaseListener implements BiFunctionType {
    public final BaseActivity activity;
    public final int kind;

    public PurchaseListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result, Object purchases) {
        if (((BillingOutcome) result).responseCode == 0 && purchases instanceof java.util.List
                && !((java.util.List) purchases).isEmpty() && !activity.isFinishing()) {
            activity.setResult(-1);
            activity.finish();
        }
        return UnitValue.INSTANCE;
    }
}
