/*
 * Each pack view ignores taps until it carries a tag, so a pack whose price never arrived cannot
 * be bought. Billing is connected once at creation to load the packs and again for every tap on a
 * tagged pack. The balance is set only in onResume, so it is refreshed whenever the screen comes
 * back.
 */
package com.soltetix.messenger.premium;

import android.os.Bundle;
import android.view.View;

import com.soltetix.messenger.BaseActivity;

import messages.messenger.messages.R;

import unnamed.CoinsBinding;
import unnamed.CoinsPurchaseBinding;
import unnamed.EventDispatcher;
import unnamed.PageCallbackInvoker;

/**
 * The coin shop: the balance and the 1k/4k/12k packs with their store prices (PageCallbackInvoker 4
 * queries them); a tap on a priced pack starts its purchase (EventDispatcher 7).
 */
public final class CoinsPurchaseActivity extends BaseActivity {
    public CoinsPurchaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new CoinsPurchaseBinding(getLayoutInflater().inflate(R.layout.activity_coins, null, false));
        setContentView(binding.root);
        setSupportActionBar(binding.root.findViewById(R.id.toolbar));
        CoinsBinding packs = (CoinsBinding) binding.content;
        // The three pack views share one listener body; the tapped view's own tag is what goes to
        // the purchase.
        for (View item : new View[]{packs.item1k, packs.item4k, packs.item12k}) {
            item.setOnClickListener(view -> {
                // An untagged pack has no price yet, and a tap on it does nothing.
                if (view.getTag() != null) {
                    getAppInstance().connectBilling(new EventDispatcher(7, this, view.getTag()));
                }
            });
        }
        getAppInstance().connectBilling(new PageCallbackInvoker(this, 4));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is read here rather than in onCreate, so coins gained while away show on
        // return.
        binding.balance.setText(String.valueOf(getAppInstance().getPrefs().getCoins()));
    }
}
