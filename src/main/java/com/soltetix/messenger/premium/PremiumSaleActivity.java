package com.soltetix.messenger.premium;

import android.os.Bundle;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;

import messages.messenger.messages.R;

import unnamed.DispatchClickListener;
import unnamed.EventDispatcher;
import unnamed.PageCallbackInvoker;
import unnamed.PremiumSaleBinding;

/**
 * The premium special offer: its store price comes with the product (PageCallbackInvoker 23 and
 * CallbackDispatcher tag the button with it); the button buys it as a one-time product
 * (EventDispatcher 7), close leaves behind the back interstitial (DispatchClickListener 23).
 */
public final class PremiumSaleActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public PremiumSaleBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new PremiumSaleBinding(getLayoutInflater().inflate(R.layout.activity_premium_sale, null, false));
        setContentView(binding.root);
        ((android.view.View) binding.button).setOnClickListener(view -> {
            if (view.getTag() != null) {
                AppHelpers.logEvent(this, App.AnalyticsEvent.PremiumSalePurchase);
                getAppInstance().connectBilling(new EventDispatcher(7, this, view.getTag()));
            }
        });
        binding.root.findViewById(R.id.button_close).setOnClickListener(new DispatchClickListener(this, 23));
        getAppInstance().connectBilling(new PageCallbackInvoker(this, 23));
    }
}
