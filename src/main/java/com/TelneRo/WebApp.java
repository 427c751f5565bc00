/*
 * Fills the screen with a WebView that has JavaScript on, and loads the configured address with
 * the launching intent's _token extra appended.
 */
package com.TelneRo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the web app, its address ending in this device's token.
 */
public class WebApp extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // If the extra is missing, the address ends in the text null, because string concatenation
        // turns null into that word.
        webView.loadUrl(getString(R.string.web_app_url) + getIntent().getStringExtra("_token"));
    }
}
