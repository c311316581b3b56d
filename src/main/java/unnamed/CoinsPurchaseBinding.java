package unnamed;

import android.view.View;
import android.widget.TextView;

/** View binding of activity_coins: the balance and the packs (content). */
public final class CoinsPurchaseBinding {
    public final View root;
    public final TextView balance;
    public final Object content;

    public CoinsPurchaseBinding(View root) {
        this.root = root;
        this.balance = root.findViewById(messages.messenger.messages.R.id.textView_coins);
        this.content = new CoinsBinding(root);
    }
}
