// Stand-in for Google Mobile Ads AdView: a banner view with no content that reports each load as loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;

public class AdView extends FrameLayout {
    String adUnitId;
    AdSize adSize;
    AdListener adListener;
    AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        AdListener listener = adListener;
        if (listener != null) {
            MobileAds.post(listener::onAdLoaded);
        }
    }

    // A banner is collapsible when its request asked for it through the AdMob extras ("collapsible").
    public boolean isCollapsible() {
        Bundle extras = request != null ? request.getNetworkExtrasBundle(AdMobAdapter.class) : null;
        return extras != null && extras.getString("collapsible") != null;
    }

    public void destroy() {
        adListener = null;
    }
}
