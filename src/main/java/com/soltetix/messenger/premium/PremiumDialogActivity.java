package com.soltetix.messenger.premium;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;

import java.util.Collections;
import java.util.List;

import messages.messenger.messages.R;

import unnamed.ClickActionListener;
import unnamed.DispatchClickListener;
import unnamed.PremiumFlow;

/**
 * The premium offer shown over another screen (after leaving a chat, from the main menu): the
 * monthly plan at its price (ClickActionListener 24 buys it) and a way to every premium option
 * (DispatchClickListener 22, request 1).
 */
public class PremiumDialogActivity extends PremiumActivity {
    public static final int requestCode = 3;

    @Override
    public List<String> getProductIds() {
        return Collections.singletonList("messages.messenger.messages.month1");
    }

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_premium_dialog, null, false);
        view.findViewById(R.id.button_more).setOnClickListener(new DispatchClickListener(this, 22));
        return view;
    }

    @Override
    public void showProductPrice(ProductDetails product, String price) {
        TextView buy = findViewById(R.id.button_monthly);
        buy.setText(getString(R.string.premium_monthSubtitle, price));
        buy.setOnClickListener(new ClickActionListener(24, this, product));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Premium was bought on the full screen: the offer has done its work.
        if (requestCode == 1 && getAppInstance().getPrefs().isPremium()) {
            PremiumFlow.onPurchased(this);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
