/*
 * Looks up the three coin-pack rows and their three price labels in root by id, once, at
 * construction.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/** The coin packs of CoinsPurchaseActivity: each pack's row (tagged with its product) and price. */
public final class CoinsBinding {
    public final View item1k;
    public final View item4k;
    public final View item12k;
    public final TextView price1k;
    public final TextView price4k;
    public final TextView price12k;

    /**
     * An id not present under root leaves its field null, as findViewById returns null then.
     */
    public CoinsBinding(View root) {
        this.item1k = root.findViewById(messages.messenger.messages.R.id.layout_coins1k);
        this.item4k = root.findViewById(messages.messenger.messages.R.id.layout_coins4k);
        this.item12k = root.findViewById(messages.messenger.messages.R.id.layout_coins12k);
        this.price1k = root.findViewById(messages.messenger.messages.R.id.textView_price1k);
        this.price4k = root.findViewById(messages.messenger.messages.R.id.textView_price4k);
        this.price12k = root.findViewById(messages.messenger.messages.R.id.textView_price12k);
    }
}
