/*
 * Shows the game page in a WebView with JavaScript and DOM storage enabled. Back steps through the
 * page's history before leaving.
 */
package com.soltetix.messenger.games;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltetix.messenger.BaseActivity;

/** Plays one HTML5 game: the page at the intent's data URL, full screen. */
public class GameActivity extends BaseActivity {
    public static final int requestCode = 0;

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // Without intent data, the WebView stays blank.
        if (getIntent().getData() != null) {
            webView.loadUrl(getIntent().getData().toString());
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
