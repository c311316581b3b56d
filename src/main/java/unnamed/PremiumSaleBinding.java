package unnamed;

import android.view.View;

/** View binding of activity_premium_sale: the offer's buy button (tagged with the product). */
public final class PremiumSaleBinding {
    public final View root;
    public final Object button;

    public PremiumSaleBinding(View root) {
        this.root = root;
        this.button = root.findViewById(messages.messenger.messages.R.id.button_buy);
    }
}
